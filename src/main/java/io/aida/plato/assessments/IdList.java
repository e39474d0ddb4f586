package io.aida.plato.assessments;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ids or option values (e.g. the posts the user has deleted, the options chosen for a
 * question), kept as a JSON array of strings.
 */
public class IdList extends ArrayList<String> {

    public IdList() {
    }

    public IdList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    add(array.optString(i));
                }
            }
        }
    }

    /**
     * A copy of the ids as a plain list.
     */
    public List<String> toList() {
        return new ArrayList<>(this);
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (String id : this) {
            array.put(id);
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
