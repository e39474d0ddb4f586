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
        for (JSONObject category : ModelLists.objectsOf(array)) {
            add(new ExhibitorCategory(category));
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
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
