package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A venue location: name, title, address and coordinates (sessions, events, blog posts and the
 * map screen), and, in the organisation config, its beacons and the notifications shown on
 * entering it. Two locations are equal when their ids are.
 */
public class Location extends Model {

    public Location(JSONObject json) {
        super(json);
    }

    public String getName() {
        return stringOrNull(json, "name");
    }

    /**
     * "title", or the name when there is no title.
     */
    public String getTitle() {
        String title = stringOrNull(json, "title");
        return title == null ? getName() : title;
    }

    public String getAddress() {
        return stringOrNull(json, "address");
    }

    public Double getLatitude() {
        return coordinate("latitude");
    }

    public Double getLongitude() {
        return coordinate("longitude");
    }

    private Double coordinate(String key) {
        if (json.isNull(key)) {
            return null;
        }
        double value = json.optDouble(key);
        return Double.isNaN(value) ? null : value;
    }

    public boolean hasCoordinates() {
        return getLatitude() != null && getLongitude() != null;
    }

    public boolean hasAddress() {
        String address = getAddress();
        return address != null && !address.trim().isEmpty();
    }

    public List<BeaconDevice> getBeacons() {
        List<BeaconDevice> beacons = new ArrayList<>();
        JSONArray array = json.optJSONArray("beacons");
        for (JSONObject beacon : ModelLists.objectsOf(array)) {
            beacons.add(new BeaconDevice(beacon));
        }
        return beacons;
    }

    public List<NotificationItem> getNotifications() {
        List<NotificationItem> notifications = new ArrayList<>();
        JSONArray array = json.optJSONArray("notifications");
        for (JSONObject notification : ModelLists.objectsOf(array)) {
            notifications.add(new NotificationItem(notification));
        }
        return notifications;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((Location) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }
}
