/*
 * Sets the detail screen's like control from stored data. A Like found in slideshowsLoader under
 * the slideshow's identity gives the liked state, and none gives the unliked state. The cast
 * expects findModel to return a Like or null.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;

class LikeStateCallback implements Action {

    final SlideshowDetailFragment fragment;

    LikeStateCallback(SlideshowDetailFragment slideshowDetailFragment) {
        this.fragment = slideshowDetailFragment;
    }

    @Override
    public void run() {
        Like like = (Like)fragment.slideshowsLoader.findModel(fragment.slideshow.getIdentity());
        if(like != null) {
            fragment.showLikedState();
        } else {
            fragment.showUnlikedState();
        }
    }
}
