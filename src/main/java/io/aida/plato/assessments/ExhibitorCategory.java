/*
 * Wraps one category's JSON; equality, hash code and ordering all go by id, as for exhibitors, so
 * an id-less category equals only itself.
 */
package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A category that exhibitors are grouped under (id and name).
 */
public class ExhibitorCategory extends Model implements IdentifiableItem, Comparable<ExhibitorCategory> {

    public ExhibitorCategory(JSONObject json) {
        super(json);
    }

    public String getName() {
        return CardItem.optString(json, "name");
    }

    @Override
    public int compareTo(ExhibitorCategory other) {
        return CardItem.compareIdsDescending(getId(), other == null ? null : other.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExhibitorCategory)) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((ExhibitorCategory) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        // The identity hash fallback keeps hashCode consistent with that id-only equality.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
