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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject appointment = array.optJSONObject(i);
                if (appointment != null) {
                    add(new Appointment(appointment));
                }
            }
        }
    }

    /**
     * The request with this id, or null.
     */
    public Appointment findById(String id) {
        if (id == null) {
            return null;
        }
        for (Appointment appointment : this) {
            if (id.equals(appointment.getId())) {
                return appointment;
            }
        }
        return null;
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Appointment appointment : this) {
            array.put(appointment.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
