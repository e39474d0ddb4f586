/*
 * Handles the response of a single-slideshow request for the detail fragment. On success the
 * response text is parsed into a new Slideshow, the fragment redraws it, and the content container
 * replaces the loading overlay. On failure the localized "slideshow.message.error" string is shown
 * as a toast and the error view replaces the overlay. When isViewReady() is false neither branch
 * runs, so no view is touched.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

import io.aida.plato.assessments.Slideshow;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class LoadSlideshowCallback extends ResultListener<String> {

    final SlideshowDetailFragment fragment;

    LoadSlideshowCallback(SlideshowDetailFragment slideshowDetailFragment) {
        this.fragment = slideshowDetailFragment;
    }

    @Override
    public void onResult(boolean result, String data) {

        if (result && fragment.isViewReady()) {
            fragment.slideshow = new Slideshow(JsonUtils.parse(data));
            fragment.refreshSlideshow();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.container.setVisibility(View.VISIBLE);
        } else if (fragment.isViewReady()) {
            ToastUtils.show(fragment.getActivity(), fragment.strings.get("slideshow.message.error"));
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }
}
