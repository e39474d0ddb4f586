package io.aida.plato.assessments;

import java.util.Date;

import org.json.JSONObject;

/**
 * A session of an Agenda feature: {"id", "title", "description", "start_time", "end_time",
 * "color", "image": {"url"}, "location": location, "speakers": [users], "tracks": [tracks],
 * "feature_id"}. People can RSVP to it, rate it, ask questions and take notes.
 */
public class Session extends Event {

    public Session(JSONObject json) {
        super(json);
    }

    public String getDescription() {
        return CardItem.optString(json, "description");
    }

    /**
     * When the session ends (its end time).
     */
    public Date getEndDate() {
        return getEndTime();
    }

    /**
     * The session's colour, e.g. "#3f51b5", or null for the theme's colour.
     */
    public String getColor() {
        return CardItem.optString(json, "color");
    }

    /**
     * The session's picture, or null.
     */
    public SessionImage getImage() {
        JSONObject image = json.optJSONObject("image");
        return image == null ? null : new SessionImage(image);
    }

    public Speaker getSpeakers() {
        return new Speaker(json.optJSONArray("speakers"));
    }

    public TrackFilter getTracks() {
        return new TrackFilter(json.optJSONArray("tracks"));
    }

    /**
     * The Agenda feature the session belongs to.
     */
    public String getFeatureId() {
        return CardItem.optString(json, "feature_id");
    }
}
