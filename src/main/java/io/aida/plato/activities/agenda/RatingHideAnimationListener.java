/*
 * Finishes the fade-out started by animateHideRatingSubmit: when the animation ends it sets the
 * submit container to GONE, so the faded panel stops taking layout space.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;

class RatingHideAnimationListener implements AnimationListener {
    final SessionDetailFragment fragment;

    RatingHideAnimationListener(SessionDetailFragment sessionDetailFragment) {
        this.fragment = sessionDetailFragment;
    }

    @Override
    public void onAnimationEnd(Animation animator) {
        fragment.ratingSubmitContainer.setVisibility(View.GONE);
    }
}
