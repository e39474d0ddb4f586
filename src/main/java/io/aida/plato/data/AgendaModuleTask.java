/*
 * Prefetch action for an Agenda feature: execute builds RSVP and rating repositories keyed by the
 * feature's id and level and calls fetch on each, RSVPs first. ModuleLauncher creates it and
 * passes it to AccessChecker.run.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.utils.Action;

class AgendaModuleTask implements Action {
    final ModuleLauncher launcher;
    final Context context;
    final FeatureItem feature;
    final Level level;

    AgendaModuleTask(ModuleLauncher moduleLauncher, Context context, FeatureItem feature, Level level) {
        this.launcher = moduleLauncher;
        this.context = context;
        this.feature = feature;
        this.level = level;
    }

    @Override
    public void execute() {
        RsvpRepository rsvpRepository = new RsvpRepository(context, feature.getId(), level);
        RatingRepository ratingRepository = new RatingRepository(context, feature.getId(), level);
        rsvpRepository.fetch();
        ratingRepository.fetch();
    }
}
