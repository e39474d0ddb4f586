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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject assessment = array.optJSONObject(i);
                if (assessment != null) {
                    add(new Assessment(assessment));
                }
            }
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
        if (id == null) {
            return null;
        }
        for (Assessment assessment : this) {
            if (id.equals(assessment.getId())) {
                return assessment;
            }
        }
        return null;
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
        JSONArray array = new JSONArray();
        for (Assessment assessment : this) {
            array.put(assessment.toJson());
        }
        return array;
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
