package io.aida.plato.activities.agenda;

import android.view.View;

/**
 * Hides the owner fragment's bottom bar when the animator calls back.
 */
class ViewHideCallback implements com.c.a.b_2 {

    final SessionScrollListener owner;

    ViewHideCallback(SessionScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        owner.fragment.bottomBar.setVisibility(View.GONE);
    }
}
