/*
 * Handles the lighter fetch run by SlideshowsFragment.loadContent. When it succeeds, the view is
 * ready and the presentation differs from the one shown, the whole list is reloaded.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Presentation;
import io.aida.plato.data.ResultListener;

class ListLikeCallback extends ResultListener<Presentation> {

    final SlideshowsFragment fragment;

    ListLikeCallback(SlideshowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Presentation slideshowsData) {
        // slideshowsData must already hold the list that ReloadCallback stored, since equals is
        // called on it.
        if(success && fragment.isViewReady() && !fragment.slideshowsData.equals(slideshowsData)){
            fragment.loadSlideshows();
        }
    }
}
