package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One content image of the event config: where to download it ("url"), the name of its local
 * copy in the content directory ("file_name") and, optionally, the screens it is meant for
 * ("device": "phone" or "tablet").
 */
public class ImageItem extends Model {

    public ImageItem(JSONObject json) {
        super(json);
    }

    public String getUrl() {
        return CardItem.optString(json, "url");
    }

    /**
     * The local file name, or null when the image has none (it is then not downloaded).
     */
    public String getFileName() {
        return CardItem.optString(json, "file_name");
    }

    /**
     * "phone", "tablet", or null for every screen.
     */
    public String getDevice() {
        return CardItem.optString(json, "device");
    }
}
