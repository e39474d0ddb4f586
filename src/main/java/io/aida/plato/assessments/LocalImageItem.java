package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A photo the user posted from this device, shown on the timeline (type "LocalUserImage") from
 * its local file until the server's copy of the post ("post_id") arrives.
 */
public class LocalImageItem extends CardItem {

    public LocalImageItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "LocalUserImage";
    }

    public String getFilePath() {
        return optString("file_path");
    }

    public String getPostId() {
        return optString("post_id");
    }
}
