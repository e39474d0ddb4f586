/*
 * Keeps the drawer button's icon in step with the drawer: the activity's left-arrow bitmap while
 * the drawer is open, and its hamburger bitmap once the drawer closes.
 */
package io.aida.plato.activities.navigation;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateCallback extends DrawerLayout.SimpleDrawerListener {

    final DrawerNavigationActivity activity;

    DrawerStateCallback(final DrawerNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.leftButton.setImageBitmap(activity.leftArrowIcon);
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.leftButton.setImageBitmap(activity.hamburgerIcon);
    }
}
