package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * An extra profile field the config asks for ("custom_fields"): id (the key of the answer in the
 * user's "additional_fields"), "label", "required" and "editable".
 */
public class UserField extends Model {

    public UserField(JSONObject json) {
        super(json);
    }

    public String getLabel() {
        return stringOrNull(json, "label");
    }

    public boolean isRequired() {
        return json.optBoolean("required", false);
    }

    public boolean isEditable() {
        return json.optBoolean("editable", true);
    }
}
