package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The photos the user posted from this device that the timeline shows until the server's copies
 * arrive, kept per user. Written as, and read from, a JSON array of local image cards.
 */
public class PostCollection extends ArrayList<LocalImageItem> {

    public PostCollection() {
    }

    public PostCollection(Collection<? extends LocalImageItem> posts) {
        super(posts);
    }

    public PostCollection(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject post = array.optJSONObject(i);
                if (post != null) {
                    add(new LocalImageItem(post));
                }
            }
        }
    }

    /**
     * The posts of this collection.
     */
    public PostCollection getPostCollection() {
        return this;
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (LocalImageItem post : this) {
            array.put(post.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
