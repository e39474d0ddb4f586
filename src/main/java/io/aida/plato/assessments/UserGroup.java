package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One tab of a Connect feature: its "title" and the user group whose members it lists ("info",
 * with the group's id). toString() gives the JSON that the users screen reads back.
 */
public class UserGroup extends Model {

    public UserGroup(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return stringOrNull(json, "title");
    }

    public Model getInfo() {
        return new Model(json.optJSONObject("info"));
    }
}
