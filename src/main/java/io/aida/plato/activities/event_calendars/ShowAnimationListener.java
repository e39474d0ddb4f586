package io.aida.plato.activities.event_calendars;

import android.view.View;

/**
 * Sets the bottom bar to VISIBLE from the animation callback. That lets a later UP gesture in
 * EventScrollListener hide it again.
 */
class ShowAnimationListener implements com.c.a.b_2 {
    final EventScrollListener parent;

    ShowAnimationListener(EventScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        parent.fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
