/*
 * Holds notifications, copied from a collection or read from a JSON array, and writes them back as
 * the array of each notification's own JSON object, so toString gives that array's text.
 */
package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The organisers' notifications (B/notifications.json?is_published=...), as the admin's drafts
 * and sent lists show them.
 */
public class NotificationList extends ArrayList<NotificationItem> {

    public NotificationList() {
    }

    public NotificationList(Collection<? extends NotificationItem> notifications) {
        super(notifications);
    }

    /**
     * Entries that are not JSON objects are skipped, and a null array leaves the list empty.
     */
    public NotificationList(JSONArray array) {
        for (JSONObject notification : ModelLists.objectsOf(array)) {
            add(new NotificationItem(notification));
        }
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
