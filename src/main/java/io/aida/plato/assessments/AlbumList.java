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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject section = array.optJSONObject(i);
                if (section != null) {
                    add(new AlbumSection(section));
                }
            }
        }
    }

    /**
     * The gallery that the screen shows: the first one, or null when there is none.
     */
    public AlbumSection getSection() {
        return isEmpty() ? null : get(0);
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (AlbumSection section : this) {
            array.put(section.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
