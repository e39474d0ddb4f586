package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The user's RSVP to an agenda session: {"session_id", "status": "yes"|"no"}. Kept per session and
 * uploaded to F/sessions/{session}/rsvps.json.
 */
public class Rsvp extends SurveyResultBase {

    public Rsvp(JSONObject json) {
        super(json);
    }

    /**
     * The session the RSVP is for.
     */
    @Override
    public String getId() {
        return optString("session_id");
    }

    public String getStatus() {
        return optString("status");
    }

    /**
     * True when the user said they will attend ("yes").
     */
    public boolean isAttending() {
        return "yes".equalsIgnoreCase(getStatus());
    }
}
