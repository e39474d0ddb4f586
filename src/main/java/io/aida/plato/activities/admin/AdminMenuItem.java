/*
 * One admin menu entry: its title, the feature it acts on (null for Preview, Check-In and
 * Notifications) and its icon resource.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.assessments.FeatureItem;

class AdminMenuItem {

    final AdminMenuAdapter owner;

    String title;
    FeatureItem feature;
    Integer iconRes;


    public AdminMenuItem(AdminMenuAdapter owner, String title, FeatureItem feature, Integer iconRes) {
        this.owner = owner;
        this.title = title;
        this.feature = feature;
        this.iconRes = iconRes;
    }
}
