/*
 * Runs when the user may not rate and puts the rating bar back to zero. Because the change is made
 * in code, it does not trigger the rating check again.
 */
package io.aida.plato.activities.agenda;

import android.widget.RatingBar;

import io.aida.plato.utils.Action;

class ResetRatingCallback implements Action {

    final RatingChangeListener listener;
    final RatingBar bar;

    ResetRatingCallback(RatingChangeListener listener, RatingBar bar){
        this.listener = listener;
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.setRating(0);
    }
}
