package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The hashtag an Event Calendar event is listed under ("tag" of the event).
 */
public class EventTag extends Model {

    public EventTag(JSONObject json) {
        super(json);
    }

    public String getName() {
        return CardItem.optString(json, "name");
    }
}
