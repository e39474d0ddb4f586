package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One interest the config offers ("interests": id and "title"). Two interests are equal when
 * their ids are.
 */
public class Interest extends Model {

    public Interest(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return stringOrNull(json, "title");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Interest)) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((Interest) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }
}
