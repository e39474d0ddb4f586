/*
 * Runs when rating is allowed. It submits the rating at once and fades in the submit area over 300
 * ms if the area is hidden.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.utils.Action;

class RatingPromptCallback implements Action {
    final RatingChangeListener listener;

    RatingPromptCallback(RatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.submitRating();
        // The visibility test keeps a repeated rating from replaying the fade.
        if (listener.owner.ratingSubmitContainer.getVisibility() == View.GONE)
            new com.easyandroidanimations.library.FadeInAnimation(listener.owner.ratingSubmitContainer).setDuration(300L).animate();
    }
}
