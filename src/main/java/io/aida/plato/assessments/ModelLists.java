package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the lists of models in this package share, whatever list they extend: a list is read from
 * a JSON array of objects (one model an object), written back as the array of its models' JSON,
 * and looked up by model id.
 */
final class ModelLists {

    private ModelLists() {
    }

    /**
     * The objects of array in order, passing over entries that are not objects; none for a null
     * array.
     */
    static List<JSONObject> objectsOf(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    objects.add(object);
                }
            }
        }
        return objects;
    }

    /**
     * The models' JSON, in list order.
     */
    static JSONArray toJsonArray(Iterable<? extends Model> models) {
        JSONArray array = new JSONArray();
        for (Model model : models) {
            array.put(model.toJson());
        }
        return array;
    }

    /**
     * The first model with this id, or null (also for a null id).
     */
    static <T extends Model> T findById(Iterable<T> models, String id) {
        if (id == null) {
            return null;
        }
        for (T model : models) {
            if (id.equals(model.getId())) {
                return model;
            }
        }
        return null;
    }
}
