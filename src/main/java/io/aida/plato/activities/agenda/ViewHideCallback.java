/*
 * An animation-end listener that sets the fragment's bottom bar to GONE once its hide animation
 * finishes, so the bar stops taking layout space.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class ViewHideCallback implements com.easyandroidanimations.library.AnimationListener {

    final SessionScrollListener owner;

    ViewHideCallback(SessionScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        owner.fragment.bottomBar.setVisibility(View.GONE);
    }
}
