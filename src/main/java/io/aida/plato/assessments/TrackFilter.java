package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list of agenda tracks: the tracks of an agenda, or the ones picked in its filter. Written as,
 * and read from, a JSON array of track objects.
 */
public class TrackFilter extends ArrayList<Track> {

    public TrackFilter() {
    }

    public TrackFilter(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addEntry(array.opt(i));
            }
        }
    }

    /**
     * Takes tracks, track JSON objects, or their JSON text.
     */
    public TrackFilter(Collection<?> items) {
        if (items != null) {
            for (Object item : items) {
                addEntry(item);
            }
        }
    }

    private void addEntry(Object item) {
        if (item instanceof Track) {
            add((Track) item);
        } else if (item instanceof JSONObject) {
            add(new Track((JSONObject) item));
        } else if (item instanceof String) {
            try {
                add(new Track(new JSONObject((String) item)));
            } catch (JSONException e) {
                // not a track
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
