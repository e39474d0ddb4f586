package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The picture of an agenda session: {"url"}.
 */
public class SessionImage extends Model {

    public SessionImage(JSONObject json) {
        super(json);
    }

    public String getUrl() {
        return CardItem.optString(json, "url");
    }
}
