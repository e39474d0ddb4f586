package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Slot requests (appointments) with one user, read from and written as a JSON array.
 */
public class AppointmentList extends ArrayList<Appointment> {

    public AppointmentList() {
    }

    public AppointmentList(JSONArray array) {
        for (JSONObject appointment : ModelLists.objectsOf(array)) {
            add(new Appointment(appointment));
        }
    }

    /**
     * The request with this id, or null.
     */
    public Appointment findById(String id) {
        return ModelLists.findById(this, id);
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
