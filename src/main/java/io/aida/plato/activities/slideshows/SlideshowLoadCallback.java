package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Presentation;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.data.ResultCallback;

/**
 * Receives the whole presentation for the detail fragment and picks the slideshow matching the
 * fragment's itemId. When that slideshow is absent, loadItem(true) is called instead of a redraw.
 * runRefresh runs in both cases.
 */
class SlideshowLoadCallback extends ResultCallback<Presentation> {

    final SlideshowDetailFragment fragment;

    SlideshowLoadCallback(SlideshowDetailFragment slideshowDetailFragment, BaseFragment activity) {
        super(activity);
        this.fragment = slideshowDetailFragment;
    }

    @Override
    public void onResult(boolean result, Presentation model) {
        // fragment.slideshow is replaced before the check, so a miss leaves it null while loadItem
        // runs.
        fragment.slideshow = model.getSlideshow(fragment.itemId);
        if(fragment.slideshow == null) {
            fragment.loadItem(true);
        }
        else {
            fragment.refreshSlideshow();
        }
        fragment.runRefresh();
    }
}
