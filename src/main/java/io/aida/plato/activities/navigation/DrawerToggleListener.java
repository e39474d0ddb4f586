/*
 * Toggles the activity's left drawer on each click of the button it is attached to: an open drawer
 * is closed, a closed one is opened.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
    final DrawerNavigationActivity activity;

    DrawerToggleListener(final DrawerNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
            activity.drawerLayout.closeDrawer(activity.leftDrawer);
        } else {
            activity.drawerLayout.openDrawer(activity.leftDrawer);
        }
    }
}
