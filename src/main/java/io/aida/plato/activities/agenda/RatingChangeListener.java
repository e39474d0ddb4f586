/*
 * Sends rating changes made by the user through AccessChecker. Allowed users get a submit
 * callback; otherwise a reset callback runs.
 */
package io.aida.plato.activities.agenda;

import android.widget.RatingBar;

import io.aida.plato.utils.AccessChecker;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final SessionDetailFragment owner;

    RatingChangeListener(SessionDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
        // Programmatic changes are ignored, so the reset to zero does not start another access
        // check.
        if(fromUser)
            AccessChecker.runIfAllowed(owner.getActivity(), owner.level, new RatingPromptCallback(this), new ResetRatingCallback(this, ratingBar));
    }
}
