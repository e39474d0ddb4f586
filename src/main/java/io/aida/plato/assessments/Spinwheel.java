package io.aida.plato.assessments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The spin-the-wheel games of a Spinwheel feature (F/spinwheels/published.json). The feature plays
 * the first one.
 */
public class Spinwheel extends ArrayList<WheelConfig> {

    public Spinwheel() {
    }

    public Spinwheel(JSONArray array) {
        for (JSONObject wheel : ModelLists.objectsOf(array)) {
            add(new WheelConfig(wheel));
        }
    }

    /**
     * The wheel that is played, or null when the feature has none.
     */
    public WheelConfig getConfig() {
        return isEmpty() ? null : get(0);
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
