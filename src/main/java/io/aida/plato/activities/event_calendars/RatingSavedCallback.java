/*
 * Runs after the login check for a rating change. Only a change made by the user, held in rated,
 * submits the rating and reveals the submit panel with a 300 ms fade.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.utils.Action;

class RatingSavedCallback implements Action {
    final RatingChangeListener parent;
    final boolean rated;

    RatingSavedCallback(RatingChangeListener parent, boolean rated) {
        this.parent = parent;
        this.rated = rated;
    }

    @Override
    public void run() {
        if (rated) {
            parent.fragment.submitRating();
            // The panel fades in only while it is GONE. Later changes just submit, and the panel
            // stays until save or dismiss hides it.
            if (parent.fragment.ratingSubmitContainer.getVisibility() == View.GONE) {
                new com.easyandroidanimations.library.FadeInAnimation(parent.fragment.ratingSubmitContainer).setDuration(300L).animate();
            }
        }
    }
}
