package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A web page of a WebViews feature: {"id", "title", "url"}.
 */
public class WebPage extends Model {

    public WebPage(JSONObject json) {
        super(json);
    }

    public String getUrl() {
        return CardItem.optString(json, "url");
    }
}
