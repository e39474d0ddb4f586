/*
 * Fills the rating bar and feedback field from the stored rating for the current session. When
 * nothing is stored, both widgets keep whatever values they already hold.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.assessments.Rating;
import io.aida.plato.utils.Action;

class RatingLoadedCallback implements Action {
    final SessionDetailFragment fragment;

    RatingLoadedCallback(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void run() {
        Rating rating = (Rating) fragment.ratingRepository.find(fragment.session.getId());
        if (rating != null) {
            fragment.ratingBar.setRating(rating.getRating().floatValue());
            fragment.feedbackEdit.setText(rating.getFeedback());
        }
    }
}
