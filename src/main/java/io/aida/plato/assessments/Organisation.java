package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The organisation an app config belongs to, as the author's list of apps shows it: "title" and
 * logo ("image_url").
 */
public class Organisation extends Model {

    public Organisation(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return stringOrNull(json, "title");
    }

    public String getImageUrl() {
        return stringOrNull(json, "image_url");
    }
}
