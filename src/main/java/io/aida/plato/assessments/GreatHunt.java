package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A treasure hunt of the GreatHunt feature: its tasks ("tasks").
 */
public class GreatHunt extends Model {

    public GreatHunt(JSONObject json) {
        super(json);
    }

    public HuntTaskList getTasks() {
        return new HuntTaskList(json.optJSONArray("tasks"));
    }
}
