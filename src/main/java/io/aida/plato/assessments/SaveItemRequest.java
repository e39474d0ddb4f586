package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A lead entered on the spin-the-wheel form: {"first_name", "last_name", "email", "phone",
 * "item_id"}. Kept on the device under the wheel's id and uploaded to F/spinwheels/leads.json.
 */
public class SaveItemRequest extends SurveyResultBase {

    public SaveItemRequest(JSONObject json) {
        super(json);
    }

    /**
     * The wheel the lead was entered on.
     */
    @Override
    public String getId() {
        return optString("item_id");
    }
}
