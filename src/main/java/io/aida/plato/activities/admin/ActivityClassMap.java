/*
 * Maps admin menu titles to the activity class launched when that entry is tapped.
 */
package io.aida.plato.activities.admin;

import java.util.HashMap;

final class ActivityClassMap extends HashMap<String, Class> {

    ActivityClassMap() {
        put("Notifications", AdminNotificationsModalActivity.class);
        put("Polls", AdminPollsModalActivity.class);
    }

}
