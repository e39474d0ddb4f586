/*
 * Prefetch action for a Polls feature: execute builds a PollAnswerStore for the feature's id and
 * level and calls fetch on it. ModuleLauncher creates it and passes it to AccessChecker.run.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.utils.Action;

class PollsModuleTask implements Action {
    final ModuleLauncher launcher;
    final Context context;
    final FeatureItem feature;
    final Level level;

    PollsModuleTask(ModuleLauncher moduleLauncher, Context context, FeatureItem feature, Level level) {
        this.launcher = moduleLauncher;
        this.context = context;
        this.feature = feature;
        this.level = level;
    }

    @Override
    public void execute() {
        (new PollAnswerStore(context, feature.getId(), level)).fetch();
    }
}
