/*
 * Shows the fragment's overlay while the floating actions menu is open and hides it when the menu
 * closes. SocialFeedFragment registers it only on the approved tab (mode 1).
 */
package io.aida.plato.activities.h;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FabMenuListener;

class MenuVisibilityListener implements FabMenuListener {

    final SocialFeedFragment fragment;

    MenuVisibilityListener(SocialFeedFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onMenuOpened() {
        fragment.overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuClosed() {
        fragment.overlay.setVisibility(View.GONE);
    }
}
