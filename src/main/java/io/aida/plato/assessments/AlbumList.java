package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The galleries of a Gallery feature, as listed by its published.json (a JSON array of
 * galleries, each with its albums).
 */
public class AlbumList extends ArrayList<AlbumSection> {

    public AlbumList() {
    }

    public AlbumList(JSONArray array) {
        for (JSONObject section : ModelLists.objectsOf(array)) {
            add(new AlbumSection(section));
        }
    }

    /**
     * The gallery that the screen shows: the first one, or null when there is none.
     */
    public AlbumSection getSection() {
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
