/*
 * Restores a saved rating for the fragment's current event: it looks the rating up in ratingStore
 * by event id and fills the rating bar and feedback text.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.assessments.EventRating;
import io.aida.plato.utils.Action;

class RatingLoadCallback implements Action {
    final EventFragment fragment;

    RatingLoadCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EventRating rating = (EventRating) fragment.ratingStore.find(fragment.event.getId());
        // When no rating is saved, both controls are left as they are.
        if (rating != null) {
            fragment.ratingBar.setRating(rating.getRating().floatValue());
            fragment.feedbackEdit.setText(rating.getFeedback());
        }
    }

}
