/*
 * Maps admin menu titles to the drawable shown on their tile; every title the menu can produce has
 * an entry here.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.app.R;

import java.util.HashMap;

final class IconResourceMap extends HashMap<String, Integer> {

    IconResourceMap() {
        put("Notifications", R.drawable.notifications);
        put("Polls", R.drawable.polls);
        put("Preview", R.drawable.admin_preview);
        put("Check-In", R.drawable.admin_checkin);
    }

}
