package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The JSON object a server action (like, publish, count update) replies with.
 */
public class ApiResponse extends Model {

    public ApiResponse(JSONObject json) {
        super(json);
    }
}
