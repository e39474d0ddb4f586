package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation config (B.json) as the app shell sees it: how the features are navigated
 * ("navigation") and the event's locations with their beacons ("locations"). AppSettings and
 * AppConfig extend it with the rest of the config; ConfigStore.getCurrent() returns an AppConfig.
 */
public class DomainData extends Model {

    public DomainData(JSONObject json) {
        super(json);
    }

    public Navigation getNavigation() {
        return new Navigation(json.optJSONObject("navigation"));
    }

    public List<Location> getLocations() {
        List<Location> locations = new ArrayList<>();
        JSONArray array = json.optJSONArray("locations");
        for (JSONObject location : ModelLists.objectsOf(array)) {
            locations.add(new Location(location));
        }
        return locations;
    }

    /**
     * The location that has a beacon with this unique id (the id of the beacon's region), or
     * null.
     */
    public Location findLocation(String beaconUniqueId) {
        for (Location location : getLocations()) {
            for (BeaconDevice beacon : location.getBeacons()) {
                if (beacon.getUniqueId() != null && beacon.getUniqueId().equals(beaconUniqueId)) {
                    return location;
                }
            }
        }
        return null;
    }

    /**
     * Two configs are equal when their JSON is, so a config sync only rebuilds the screens when
     * something changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        return json.toString().equals(((DomainData) o).json.toString());
    }

    @Override
    public int hashCode() {
        return json.toString().hashCode();
    }

    /**
     * "navigation": {"type": 1} puts the features in a drawer; any other type in top tabs.
     */
    public static class Navigation extends Model {

        public Navigation(JSONObject json) {
            super(json);
        }

        public int getType() {
            return json.optInt("type", 0);
        }
    }
}
