package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A document of the Documents feature: title, where to download it ("url"), the name of its
 * local copy ("file_name"), an optional cover, and whether downloading it is recorded for the
 * signed-in user ("requires_access").
 */
public class DocumentSource extends Model {

    public DocumentSource(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public String getUrl() {
        return CardItem.optString(json, "url");
    }

    public String getFileName() {
        return CardItem.optString(json, "file_name");
    }

    public boolean requiresAccess() {
        return json.optBoolean("requires_access", false);
    }

    public boolean hasCover() {
        return !getCoverUrl().isEmpty();
    }

    public Cover getCoverUrl() {
        return new Cover(json.optJSONObject("cover"));
    }
}
