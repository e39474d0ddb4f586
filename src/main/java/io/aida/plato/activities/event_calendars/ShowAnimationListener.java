/*
 * Marks the bottom bar VISIBLE when its fade-in ends, so EventScrollListener sees it as shown and
 * does not fade it in again.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class ShowAnimationListener implements com.easyandroidanimations.library.AnimationListener {
    final EventScrollListener parent;

    ShowAnimationListener(EventScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        parent.fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
