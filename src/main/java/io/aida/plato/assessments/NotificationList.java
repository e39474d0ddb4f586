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

    public NotificationList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject notification = array.optJSONObject(i);
                if (notification != null) {
                    add(new NotificationItem(notification));
                }
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (NotificationItem notification : this) {
            array.put(notification.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
