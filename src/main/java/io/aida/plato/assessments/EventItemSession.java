package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * An event of an Event Calendar feature: title, description, times, location, cover, category,
 * hashtag ("tag") and speakers. People can RSVP to it, rate it, ask questions and take notes.
 */
public class EventItemSession extends Event {

    public EventItemSession(JSONObject json) {
        super(json);
    }

    public String getDescription() {
        return CardItem.optString(json, "description");
    }

    /**
     * The Event Calendar feature the event belongs to.
     */
    public String getFeatureId() {
        return CardItem.optString(json, "feature_id");
    }

    /**
     * The hashtag the event is listed under, or null.
     */
    public EventTag getTag() {
        JSONObject tag = json.optJSONObject("tag");
        return tag == null ? null : new EventTag(tag);
    }

    /**
     * The event's category, or null.
     */
    public Category getCategory() {
        JSONObject category = json.optJSONObject("category");
        return category == null ? null : new Category(category);
    }

    public Cover getCover() {
        return new Cover(json.optJSONObject("cover"));
    }

    /**
     * The cover images, as shown on the event's page.
     */
    public Cover getCoverUrl() {
        return getCover();
    }

    public Speaker getSpeakers() {
        return new Speaker(json.optJSONArray("speakers"));
    }
}
