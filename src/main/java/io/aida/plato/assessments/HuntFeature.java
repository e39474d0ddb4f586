package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a GreatHunt feature's published.json lists: its hunts. The screen runs the first.
 */
public class HuntFeature extends ModelArrayList<GreatHunt> {

    public HuntFeature() {
    }

    public HuntFeature(JSONArray array) {
        for (JSONObject hunt : ModelLists.objectsOf(array)) {
            add(new GreatHunt(hunt));
        }
    }

    /**
     * The hunt to run, or null when the feature has none.
     */
    public GreatHunt getHunt() {
        return isEmpty() ? null : get(0);
    }
}
