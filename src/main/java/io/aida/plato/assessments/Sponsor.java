package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A sponsor: {"id", "name", "logo_url", "cover": cover, "about", "email", "phone", "website"}.
 */
public class Sponsor extends Model {

    public Sponsor(JSONObject json) {
        super(json);
    }

    public String getName() {
        return CardItem.optString(json, "name");
    }

    public String getLogoUrl() {
        return CardItem.optString(json, "logo_url");
    }

    /**
     * The sponsor's cover images; an empty cover when it has none.
     */
    public Cover getCover() {
        JSONObject cover = json.optJSONObject("cover");
        return new Cover(cover == null ? new JSONObject() : cover);
    }

    public String getAbout() {
        return CardItem.optString(json, "about");
    }

    public String getEmail() {
        return CardItem.optString(json, "email");
    }

    public String getPhone() {
        return CardItem.optString(json, "phone");
    }

    public String getWebsite() {
        return CardItem.optString(json, "website");
    }
}
