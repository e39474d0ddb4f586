package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One section of an Info or FAQ tab: {"title", "content"} (the content may be HTML).
 */
public class SectionItem extends Model {

    public SectionItem(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public String getContent() {
        return CardItem.optString(json, "content");
    }
}
