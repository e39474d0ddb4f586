/*
 * Reads one presentation slide from its JSON object, each getter looking up its field afresh on
 * every call. The slide's kind comes from "slide_type", which isImage and isYoutube match exactly,
 * case included, so a slide of any other or no type is neither.
 */
package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One slide of a presentation: {"name", "description", "slide_type": "image" | "youtube",
 * "image_url" (image slides), "youtube_id" (video slides)}.
 */
public class Slide extends Model {

    public Slide(JSONObject json) {
        super(json);
    }

    public String getName() {
        return CardItem.optString(json, "name");
    }

    public String getDescription() {
        return CardItem.optString(json, "description");
    }

    private String getSlideType() {
        String type = CardItem.optString(json, "slide_type");
        // A missing type becomes "", so both checks then give false.
        return type == null ? "" : type;
    }

    public boolean isImage() {
        return "image".equals(getSlideType());
    }

    public boolean isYoutube() {
        return "youtube".equals(getSlideType());
    }

    public String getImageUrl() {
        return CardItem.optString(json, "image_url");
    }

    public String getYoutubeId() {
        return CardItem.optString(json, "youtube_id");
    }
}
