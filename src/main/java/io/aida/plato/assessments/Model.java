package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A model read from one JSON object of a server response. Keeps the object, so the model can be
 * written back unchanged (toJson/toString). Other models extend it and read their own fields.
 */
public class Model {

    protected final JSONObject json;

    public Model(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    protected Model() {
        this(new JSONObject());
    }

    /**
     * The "id" of the object, or null when it has none.
     */
    public String getId() {
        return stringOrNull(json, "id");
    }

    /**
     * The string at key, or null when the key is missing or JSON null.
     */
    protected static String stringOrNull(JSONObject object, String key) {
        if (object == null || object.isNull(key)) {
            return null;
        }
        return object.optString(key, null);
    }

    /**
     * How the list models compare (their equals): the same kind of model with the same id; a
     * model without an id is only equal to itself.
     */
    protected boolean sameKindAndId(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((Model) o).getId());
    }

    /**
     * The hash code that goes with sameKindAndId.
     */
    protected int idHashCode() {
        String id = getId();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
