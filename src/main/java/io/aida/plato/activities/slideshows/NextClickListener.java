/*
 * Advances a SlideFragment by one slide when its next control is tapped; on the last slide,
 * showNextSlide closes the activity instead.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final SlideFragment fragment;

    NextClickListener(SlideFragment slideFragment) {
        this.fragment = slideFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNextSlide();
    }
}
