package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A stored count kept under an id ("id", "count").
 */
public class Counter extends Model {

    public Counter(JSONObject json) {
        super(json);
    }

    public int getCount() {
        return json.optInt("count", 0);
    }
}
