package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What an Info feature's published.json lists: its info pages. The screen shows the first.
 */
public class FeatureDetailWrapper extends ArrayList<FeatureDetail> {

    public FeatureDetailWrapper() {
    }

    public FeatureDetailWrapper(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject page = array.optJSONObject(i);
                if (page != null) {
                    add(new FeatureDetail(page));
                }
            }
        }
    }

    /**
     * The page to show, or null when there is none.
     */
    public FeatureDetail getFeature() {
        return isEmpty() ? null : get(0);
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (FeatureDetail page : this) {
            array.put(page.toJson());
        }
        return array;
    }

    /**
     * Equal when the pages' JSON is, so a reload with the same content changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureDetailWrapper && toString().equals(o.toString());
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
