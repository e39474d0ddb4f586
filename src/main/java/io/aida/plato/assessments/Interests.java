package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A set of interests: those the config offers, or those the user picked. toString() gives the
 * JSON array that the interest store keeps.
 */
public class Interests extends ArrayList<Interest> {

    public Interests() {
    }

    public Interests(JSONArray array) {
        for (JSONObject interest : ModelLists.objectsOf(array)) {
            add(new Interest(interest));
        }
    }

    /**
     * The ids as a JSON array text, e.g. ["3","7"], the "interests" parameter of the upload.
     */
    public String getIds() {
        JSONArray ids = new JSONArray();
        for (Interest interest : this) {
            ids.put(interest.getId());
        }
        return ids.toString();
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
