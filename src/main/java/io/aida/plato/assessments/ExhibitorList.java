package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of exhibitors, as listed by the Exhibitors feature's published.json.
 */
public class ExhibitorList extends ItemList<Exhibitor> {

    public ExhibitorList() {
    }

    public ExhibitorList(JSONArray array) {
        for (JSONObject exhibitor : ModelLists.objectsOf(array)) {
            add(new Exhibitor(exhibitor));
        }
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<Exhibitor> copyEmpty() {
        ExhibitorList copy = new ExhibitorList();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    /**
     * Equal when the items' JSON is, so a sync that brings the same content changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ExhibitorList && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
