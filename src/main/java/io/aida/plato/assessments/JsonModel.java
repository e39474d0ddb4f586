/*
 * Parses a JSON text into one object and reads typed settings from it by key. Each getter first
 * checks has, so a missing key or a JSON null gives the caller's default.
 */
package io.aida.plato.assessments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model built from a JSON text. Settings objects (JsonConfig, ThemeColors) extend it and read
 * typed values by key with a default for missing keys.
 */
public class JsonModel extends Model {

    public JsonModel(String json) {
        super(parse(json));
    }

    /**
     * Null, blank or malformed text gives an empty object instead of an exception, so every getter
     * then returns its default.
     */
    private static JSONObject parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean has(String key) {
        return json.has(key) && !json.isNull(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        // Only reached when the value is present and not null; a value optBoolean cannot convert
        // still falls back to defaultValue.
        return json.optBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        return json.optInt(key, defaultValue);
    }

    public JSONObject getObject(String key) {
        return json.optJSONObject(key);
    }
}
