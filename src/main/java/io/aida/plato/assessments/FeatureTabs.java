package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a feature page (e.g. the FAQ entries), read from a JSON array.
 */
public class FeatureTabs {

    private final List<FeatureTab> items = new ArrayList<>();

    public FeatureTabs(JSONArray array, String belongsTo) {
        for (JSONObject tab : ModelLists.objectsOf(array)) {
            items.add(new FeatureTab(tab, belongsTo));
        }
    }

    public List<FeatureTab> getItems() {
        return items;
    }
}
