package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A person's standing (badge level) on the leaderboard, shown beside their name: {"title",
 * "image_url", "color"}.
 */
public class StandingInfo extends Model {

    public StandingInfo(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public String getImageUrl() {
        return CardItem.optString(json, "image_url");
    }

    /**
     * The badge colour, e.g. "#ffc107".
     */
    public String getColor() {
        return CardItem.optString(json, "color");
    }
}
