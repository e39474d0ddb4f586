/*
 * Fades the event screen's bottom bar out when a scroll gesture ends in the UP state and back in
 * when it ends DOWN. Each fade lasts 100 ms. The animation listeners set the bar's final
 * visibility when a fade ends, and the checks here read that visibility the next time a gesture
 * ends.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.components.observablescroll.ScrollListener;
import io.aida.plato.components.observablescroll.ScrollState;

class EventScrollListener implements ScrollListener {

    final EventFragment fragment;

    EventScrollListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the end of a gesture matters, so scroll positions are ignored.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollState == ScrollState.UP) {
            // Only a visible bar is faded out. HideAnimationListener sets it to GONE afterward.
            if (fragment.bottomBar.getVisibility() == View.VISIBLE) {
                new com.easyandroidanimations.library.FadeOutAnimation(fragment.bottomBar).setDuration(100L).setListener(new HideAnimationListener(this)).animate();
            }
        } else if (scrollState == ScrollState.DOWN) {
            // Only a bar that is not visible is faded in. ShowAnimationListener sets it to VISIBLE
            // afterward.
            if (fragment.bottomBar.getVisibility() != View.VISIBLE) {
                new com.easyandroidanimations.library.FadeInAnimation(fragment.bottomBar).setDuration(100L).setListener(new ShowAnimationListener(this)).animate();
            }
        }
    }
}
