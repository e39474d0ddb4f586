package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of assessments (or document catalogues), as listed by the feature's published.json.
 */
public class AssessmentList extends ItemList<Assessment> {

    public AssessmentList() {
    }

    public AssessmentList(JSONArray array) {
        for (JSONObject assessment : ModelLists.objectsOf(array)) {
            add(new Assessment(assessment));
        }
    }

    /**
     * The one item a Documents feature shows (its catalogue): the first, or null.
     */
    public Assessment getSingle() {
        return isEmpty() ? null : get(0);
    }

    /**
     * The assessment with this id, or null.
     */
    public Assessment getAssessment(String id) {
        return ModelLists.findById(this, id);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<Assessment> copyEmpty() {
        AssessmentList copy = new AssessmentList();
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
        return o instanceof AssessmentList && toString().equals(o.toString());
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
