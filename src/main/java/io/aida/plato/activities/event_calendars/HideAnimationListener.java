package io.aida.plato.activities.event_calendars;

import android.view.View;

/**
 * Sets the bottom bar to GONE from the animation callback. That lets EventScrollListener's DOWN
 * branch show it again.
 */
class HideAnimationListener implements com.c.a.b_2 {

    final EventScrollListener parent;

    HideAnimationListener(EventScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        parent.fragment.bottomBar.setVisibility(View.GONE);
    }
}
