package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The user's RSVP to an Event Calendar event: "event_id" and "status" ("yes" when attending).
 * Kept locally and sent under the event's id.
 */
public class EventRsvp extends SurveyResultBase implements Attendance {

    public EventRsvp(JSONObject json) {
        super(json);
    }

    @Override
    public String getId() {
        return CardItem.optString(json, "event_id");
    }

    private String getStatus() {
        return CardItem.optString(json, "status");
    }

    @Override
    public boolean isAttending() {
        return "yes".equalsIgnoreCase(getStatus());
    }
}
