package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A post of the social wall pulled in from Instagram (type "instagram").
 */
public class InstagramPost extends ContentItem {

    public InstagramPost(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "instagram";
    }
}
