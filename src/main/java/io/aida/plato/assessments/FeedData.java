package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cards of a social wall, newest first, read from a JSON array of posts. Each post becomes an
 * InstagramPost ("type" "instagram") or a ContentItem (Twitter, any other type).
 */
public class FeedData extends ItemList<CardItem> {

    public FeedData() {
    }

    public FeedData(JSONArray array) {
        for (JSONObject post : ModelLists.objectsOf(array)) {
            add(toCard(post));
        }
    }

    private static CardItem toCard(JSONObject post) {
        if ("instagram".equals(post.optString("type"))) {
            return new InstagramPost(post);
        }
        return new ContentItem(post);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<CardItem> copyEmpty() {
        FeedData copy = new FeedData();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
