package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One task of a Great Hunt, with its position in the hunt ("number").
 */
public class HuntTask extends Model {

    public HuntTask(JSONObject json) {
        super(json);
    }

    public int getNumber() {
        return json.optInt("number", 0);
    }
}
