/*
 * Hides or shows the fragment's bottom bar by scroll direction when a touch ends. An upward scroll
 * fades it out and a downward scroll fades it back in, each over 100 ms. The bar fades out only
 * when it is VISIBLE and fades in only when it is not. Scroll changes and down events are ignored.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.FadeOutAnimation;

import io.aida.plato.components.observablescroll.ObservableScrollViewCallbacks;
import io.aida.plato.components.observablescroll.ScrollState;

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
        // States other than UP and DOWN leave the bar unchanged. ViewHideCallback and
        // ViewShowCallback each receive this listener so they can reach the fragment.
        if (scrollState == ScrollState.UP) {
            if (fragment.bottomBar.getVisibility() == View.VISIBLE) {
                new FadeOutAnimation(fragment.bottomBar)
                        .setDuration(100L)
                        .setListener(new ViewHideCallback(this))
                        .animate();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (fragment.bottomBar.getVisibility() != View.VISIBLE) {
                new FadeInAnimation(fragment.bottomBar)
                        .setDuration(100L)
                        .setListener(new ViewShowCallback(this))
                        .animate();
            }
        }
    }
}
