package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One comment as a card: its text ("text"), its date and its source ("source": who wrote it, as
 * type, name and image).
 */
public class AdaptiveCard extends AdaptiveCardItem {

    public AdaptiveCard(JSONObject json) {
        super(json);
    }

    public String getDescription() {
        return optString("text");
    }

    @Override
    public String getTitle() {
        return getDescription();
    }

    public AdaptiveCardItem getSource() {
        JSONObject source = json.optJSONObject("source");
        return new AdaptiveCardItem(source == null ? new JSONObject() : source);
    }

    /**
     * The source's name, shown beside its image.
     */
    @Override
    public String getSourceName() {
        return getSource().getTitle();
    }
}
