package io.aida.plato.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lenient JSON helpers. Parsing never throws: null or malformed text gives an empty object or
 * array, and lookups of missing keys give null (getString) or an empty value.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Parses a JSON object; null, blank or malformed text gives an empty object.
     */
    public static JSONObject parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject parseObject(String json) {
        return parse(json);
    }

    public static JSONObject parseJson(String json) {
        return parse(json);
    }

    public static JSONObject parseJsonObject(String json) {
        return parse(json);
    }

    public static JSONObject toJsonObject(String json) {
        return parse(json);
    }

    public static JSONObject fromJson(String json) {
        return parse(json);
    }

    /**
     * Parses a JSON array; null, blank or malformed text gives an empty array.
     */
    public static JSONArray parseArray(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONArray parseJsonArray(String json) {
        return parseArray(json);
    }

    public static JSONArray toJsonArray(String json) {
        return parseArray(json);
    }

    /**
     * The value under key as text, or null when the key is missing or holds JSON null.
     */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * The element at index as text, or null when it is out of range or JSON null.
     */
    public static String getString(JSONArray array, int index) {
        if (array == null || index < 0 || index >= array.length() || array.isNull(index)) {
            return null;
        }
        return array.optString(index);
    }

    /**
     * The value under key as text, or "" when it is missing.
     */
    public static String optString(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        return json.optString(key, "");
    }

    /**
     * The object under key, or fallback when the key is missing or not an object.
     */
    public static JSONObject getJsonObject(JSONObject json, String key, JSONObject fallback) {
        JSONObject value = json == null ? null : json.optJSONObject(key);
        return value != null ? value : fallback;
    }

    /**
     * The element at index when it is an object, otherwise null.
     */
    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /**
     * The array under key; a string value is read as JSON array text (as the filter screens store
     * their selections). Missing or anything else gives an empty array.
     */
    public static JSONArray getArray(JSONObject json, String key) {
        if (json == null) {
            return new JSONArray();
        }
        JSONArray value = json.optJSONArray(key);
        if (value == null && json.opt(key) instanceof String) {
            value = parseArray((String) json.opt(key));
        }
        return value != null ? value : new JSONArray();
    }

    /**
     * The array's elements as text, in order.
     */
    public static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * Decodes text that was sent as a quoted JSON string (for example "{\"id\":1}" with its outer
     * quotes) into the JSON it holds. Any other text is returned unchanged.
     */
    public static String unescape(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.length() >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
            try {
                Object value = new JSONTokener(trimmed).nextValue();
                if (value instanceof String) {
                    return (String) value;
                }
            } catch (JSONException e) {
                return text;
            }
        }
        return text;
    }
}
