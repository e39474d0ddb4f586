package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of event categories: the categories of an Event Calendar, or the ones picked in its
 * filter. Written as, and read from, a JSON array of category objects.
 */
public class CategorySet extends ArrayList<Identifiable> {

    public CategorySet() {
    }

    public CategorySet(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addEntry(array.opt(i));
            }
        }
    }

    /**
     * Takes categories, category JSON objects, or their JSON text.
     */
    public CategorySet(Collection<?> items) {
        if (items != null) {
            for (Object item : items) {
                addEntry(item);
            }
        }
    }

    private void addEntry(Object item) {
        if (item instanceof Identifiable) {
            add((Identifiable) item);
        } else if (item instanceof JSONObject) {
            add(new Category((JSONObject) item));
        } else if (item instanceof String) {
            try {
                add(new Category(new JSONObject((String) item)));
            } catch (JSONException e) {
                // not a category
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Identifiable category : this) {
            if (category instanceof Model) {
                array.put(((Model) category).toJson());
            } else {
                try {
                    array.put(new JSONObject().put("id", category.getId()).put("name", category.getName()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
