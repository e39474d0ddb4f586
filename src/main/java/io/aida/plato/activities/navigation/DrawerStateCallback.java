package io.aida.plato.activities.navigation;

import android.support.v4.widget.aa;
import android.view.View;

/**
 * Swaps the left button image between the arrow and hamburger bitmaps. Each override calls super
 * first.
 */
class DrawerStateCallback extends aa {

    final DrawerNavigationActivity activity;

    DrawerStateCallback(final DrawerNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
        activity.leftButton.setImageBitmap(activity.leftArrowIcon);
    }

    @Override
    public void b(View view) {
        super.b(view);
        activity.leftButton.setImageBitmap(activity.hamburgerIcon);
    }
}
