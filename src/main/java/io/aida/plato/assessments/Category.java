package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * An event category of the Event Calendar (id and name); the calendar can be filtered by it.
 */
public class Category extends Model implements Identifiable {

    public Category(JSONObject json) {
        super(json);
    }

    @Override
    public String getName() {
        return CardItem.optString(json, "name");
    }

    /**
     * Categories are equal when their ids are, so a saved filter finds the category again.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((Category) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }
}
