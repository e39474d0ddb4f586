package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A card of the comments list, or the source a comment card comes from: its type, its name
 * ("name") and its image ("image_url").
 */
public class AdaptiveCardItem extends CardItem {

    public AdaptiveCardItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getTitle() {
        return optString("name");
    }
}
