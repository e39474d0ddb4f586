package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The user's rating of an agenda session: {"session_id", "rating": "3.5", "feedback"}. Kept per
 * session and uploaded to F/sessions/{session}/ratings.json.
 */
public class Rating extends SurveyResultBase {

    public Rating(JSONObject json) {
        super(json);
    }

    /**
     * The session rated.
     */
    @Override
    public String getId() {
        return optString("session_id");
    }

    /**
     * The stars given, sent as text ("3.5") or a number; 0 when missing or unreadable.
     */
    public Double getRating() {
        Object value = json.opt("rating");
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0d;
            }
        }
        return 0d;
    }

    public String getFeedback() {
        return optString("feedback");
    }
}
