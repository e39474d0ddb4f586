package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The spin-the-wheel leads kept on the device for one wheel. Written as, and read from, a JSON
 * array of leads.
 */
public class SpinwheelLeadResult extends ArrayList<SaveItemRequest> {

    public SpinwheelLeadResult() {
    }

    public SpinwheelLeadResult(Collection<? extends SaveItemRequest> leads) {
        super(leads);
    }

    public SpinwheelLeadResult(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject lead = array.optJSONObject(i);
                if (lead != null) {
                    add(new SaveItemRequest(lead));
                }
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (SaveItemRequest lead : this) {
            array.put(lead.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
