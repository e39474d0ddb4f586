package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of exhibitor categories, as listed by the feature's exhibitor_categories published.json.
 */
public class ExhibitorCategories extends ItemList<ExhibitorCategory> {

    public ExhibitorCategories() {
    }

    public ExhibitorCategories(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.optJSONObject(i);
                if (category != null) {
                    add(new ExhibitorCategory(category));
                }
            }
        }
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<ExhibitorCategory> copyEmpty() {
        ExhibitorCategories copy = new ExhibitorCategories();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (ExhibitorCategory category : this) {
            array.put(category.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
