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
        for (JSONObject post : ModelLists.objectsOf(array)) {
            add(new LocalImageItem(post));
        }
    }

    /**
     * The posts of this collection.
     */
    public PostCollection getPostCollection() {
        return this;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
