package io.aida.plato.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fluent builder for a JSONObject. A null value stores JSON null.
 */
public class JsonBuilder {

    private final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // Only a null key or a non-finite number gets here.
            throw new IllegalArgumentException("Cannot put " + key, e);
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
