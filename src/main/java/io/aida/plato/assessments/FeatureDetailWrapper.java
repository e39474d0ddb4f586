package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What an Info feature's published.json lists: its info pages. The screen shows the first.
 */
public class FeatureDetailWrapper extends ModelArrayList<FeatureDetail> {

    public FeatureDetailWrapper() {
    }

    public FeatureDetailWrapper(JSONArray array) {
        for (JSONObject page : ModelLists.objectsOf(array)) {
            add(new FeatureDetail(page));
        }
    }

    /**
     * The page to show, or null when there is none.
     */
    public FeatureDetail getFeature() {
        return isEmpty() ? null : get(0);
    }
}
