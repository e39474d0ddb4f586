/*
 * Steps a SlideFragment back one slide when its previous control is tapped.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final SlideFragment fragment;

    PreviousClickListener(SlideFragment slideFragment) {
        this.fragment = slideFragment;
    }

    @Override
    public void onClick(View v) {
        // At position 0 the tap does nothing, which matches the half-faded previous control that
        // showSlide sets for the first slide.
        if(fragment.currentPosition != 0) {
            fragment.currentPosition--;
            fragment.showSlide(fragment.currentPosition);
        }
    }
}
