package io.aida.plato.assessments;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A list of models as a feature's published.json lists them (e.g. the pages of an Info feature,
 * the hunts of a GreatHunt feature). Written back as the array of the models' JSON; two lists of
 * the same kind are equal when their JSON is, so a reload with the same content changes nothing.
 * Subclasses read their own model type from the array.
 */
public abstract class ModelArrayList<T extends Model> extends ArrayList<T> {

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    /**
     * Equal to a list of this list's kind (its class or a subclass) with the same JSON.
     */
    @Override
    public boolean equals(Object o) {
        return getClass().isInstance(o) && toString().equals(o.toString());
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
