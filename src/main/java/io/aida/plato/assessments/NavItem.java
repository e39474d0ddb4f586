package io.aida.plato.assessments;

import android.graphics.Bitmap;

/**
 * One row of the navigation drawer: a feature's icon and title.
 */
public class NavItem {

    private final Bitmap icon;
    private final String title;

    public NavItem(Bitmap icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
