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
        for (JSONObject lead : ModelLists.objectsOf(array)) {
            add(new SaveItemRequest(lead));
        }
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
