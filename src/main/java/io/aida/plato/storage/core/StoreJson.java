package io.aida.plato.storage.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient JSON parsing for stored and received texts: text that is missing or of the other shape
 * gives an empty array or object instead of an exception.
 */
public final class StoreJson {

    private StoreJson() {
    }

    public static JSONArray toArray(String text) {
        if (text != null) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                // not an array
            }
        }
        return new JSONArray();
    }

    public static JSONObject toObject(String text) {
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                // not an object
            }
        }
        return new JSONObject();
    }
}
