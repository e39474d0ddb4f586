/*
 * Shows the fragment's overlay while the floating actions menu is expanded, and takes it out of
 * layout with GONE when the menu collapses.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FabMenuListener;

class ActionsMenuListener implements FabMenuListener {
    final TimelineFragment fragment;

    ActionsMenuListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuExpanded() {
        fragment.overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuCollapsed() {
        fragment.overlay.setVisibility(View.GONE);
    }
}
