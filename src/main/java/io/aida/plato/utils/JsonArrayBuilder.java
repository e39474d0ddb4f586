package io.aida.plato.utils;

import org.json.JSONArray;

/**
 * Fluent builder for a JSONArray; add and put both append.
 */
public class JsonArrayBuilder {

    private final JSONArray array = new JSONArray();

    public JsonArrayBuilder add(Object value) {
        array.put(value);
        return this;
    }

    public JsonArrayBuilder put(Object value) {
        return add(value);
    }

    public JSONArray build() {
        return array;
    }
}
