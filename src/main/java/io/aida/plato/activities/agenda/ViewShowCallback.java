/*
 * An animation-end listener that makes the fragment's bottom bar VISIBLE when its show animation
 * finishes, reaching the bar through the owning SessionScrollListener.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class ViewShowCallback implements com.easyandroidanimations.library.AnimationListener {

    final SessionScrollListener owner;

    ViewShowCallback(SessionScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        owner.fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
