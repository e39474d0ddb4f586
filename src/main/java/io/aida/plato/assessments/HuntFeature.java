package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What a GreatHunt feature's published.json lists: its hunts. The screen runs the first.
 */
public class HuntFeature extends ArrayList<GreatHunt> {

    public HuntFeature() {
    }

    public HuntFeature(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject hunt = array.optJSONObject(i);
                if (hunt != null) {
                    add(new GreatHunt(hunt));
                }
            }
        }
    }

    /**
     * The hunt to run, or null when the feature has none.
     */
    public GreatHunt getHunt() {
        return isEmpty() ? null : get(0);
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (GreatHunt hunt : this) {
            array.put(hunt.toJson());
        }
        return array;
    }

    /**
     * Equal when the hunts' JSON is, so a sync with the same content changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HuntFeature && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
