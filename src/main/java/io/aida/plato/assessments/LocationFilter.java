package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of locations: the locations of an agenda or event calendar, or the ones picked in its
 * filter. Written as, and read from, a JSON array of location objects.
 */
public class LocationFilter extends ArrayList<Location> {

    public LocationFilter() {
    }

    public LocationFilter(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addEntry(array.opt(i));
            }
        }
    }

    /**
     * Takes locations, location JSON objects, or their JSON text.
     */
    public LocationFilter(Collection<?> items) {
        if (items != null) {
            for (Object item : items) {
                addEntry(item);
            }
        }
    }

    private void addEntry(Object item) {
        if (item instanceof Location) {
            add((Location) item);
        } else if (item instanceof JSONObject) {
            add(new Location((JSONObject) item));
        } else if (item instanceof String) {
            try {
                add(new Location(new JSONObject((String) item)));
            } catch (JSONException e) {
                // not a location
            }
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
