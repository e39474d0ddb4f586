package io.aida.plato.activities.agenda;

import android.view.View;

import com.c.a.c_2;
import com.c.a.e_2;

import io.aida.plato.components.observablescroll.ObservableScrollViewCallbacks;
import io.aida.plato.components.observablescroll.ScrollState;

/**
 * Hides the bottom bar when scrolling up and brings it back when scrolling down.
 */
class SessionScrollListener implements ObservableScrollViewCallbacks {
    final SessionDetailFragment fragment;

    SessionScrollListener(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Any other scroll state leaves the bar as it is.
        if (scrollState == ScrollState.UP) {
            // The visibility checks skip the work when the bar is already in the wanted state, so
            // repeated gestures start nothing new.
            if (fragment.bottomBar.getVisibility() == View.VISIBLE) {
                new e_2(fragment.bottomBar)
                        .a(100L)
                        .a(new ViewHideCallback(this))
                        .a();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (fragment.bottomBar.getVisibility() != View.VISIBLE) {
                new c_2(fragment.bottomBar)
                        .a(100L)
                        .a(new ViewShowCallback(this))
                        .a();
            }
        }
    }
}
