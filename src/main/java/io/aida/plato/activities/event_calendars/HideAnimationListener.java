/*
 * Sets the bottom bar to GONE once its fade-out ends, so it stops taking layout space and
 * EventScrollListener treats it as hidden.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class HideAnimationListener implements com.easyandroidanimations.library.AnimationListener {

    final EventScrollListener parent;

    HideAnimationListener(EventScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        parent.fragment.bottomBar.setVisibility(View.GONE);
    }
}
