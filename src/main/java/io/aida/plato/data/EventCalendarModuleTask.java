/*
 * Prefetch action for an EventCalendar feature: execute builds an EventRsvpRepository and an
 * EventRatingRepository for the feature's id and level and calls fetch on each, RSVPs first. The
 * feature id becomes each repository's token, which their URLs use as the feature token.
 * ModuleLauncher creates it and passes it to AccessChecker.run.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.utils.Action;

class EventCalendarModuleTask implements Action {
    final ModuleLauncher launcher;
    final Context context;
    final FeatureItem feature;
    final Level level;

    EventCalendarModuleTask(ModuleLauncher moduleLauncher, Context context, FeatureItem feature, Level level) {
        this.launcher = moduleLauncher;
        this.context = context;
        this.feature = feature;
        this.level = level;
    }

    @Override
    public void execute() {
        // Fetch calendar rsvp and ratings.
        EventRsvpRepository rsvpRepository = new EventRsvpRepository(context, feature.getId(), level);
        EventRatingRepository ratingRepository = new EventRatingRepository(context, feature.getId(), level);
        rsvpRepository.fetch();
        ratingRepository.fetch();
    }
}
