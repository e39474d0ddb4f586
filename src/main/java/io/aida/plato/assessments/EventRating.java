package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The user's rating of an Event Calendar event: "event_id", "rating" (e.g. "3.5") and
 * "feedback". Kept locally and sent under the event's id.
 */
public class EventRating extends SurveyResultBase {

    public EventRating(JSONObject json) {
        super(json);
    }

    @Override
    public String getId() {
        return CardItem.optString(json, "event_id");
    }

    /**
     * The number of stars, or null when the rating holds none.
     */
    public Double getRating() {
        if (json.isNull("rating")) {
            return null;
        }
        double rating = json.optDouble("rating");
        return Double.isNaN(rating) ? null : rating;
    }

    public String getFeedback() {
        return CardItem.optString(json, "feedback");
    }
}
