package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One beacon of a location: the region id it is monitored under ("unique_id") and its iBeacon
 * identifiers ("uuid", "major", "minor").
 */
public class BeaconDevice extends Model {

    public BeaconDevice(JSONObject json) {
        super(json);
    }

    /**
     * "unique_id", or the beacon's id when it has none.
     */
    public String getUniqueId() {
        String uniqueId = stringOrNull(json, "unique_id");
        return uniqueId == null ? getId() : uniqueId;
    }

    public int getUuid() {
        return json.optInt("uuid", 0);
    }

    public int getMajor() {
        return json.optInt("major", 0);
    }

    public int getMinor() {
        return json.optInt("minor", 0);
    }
}
