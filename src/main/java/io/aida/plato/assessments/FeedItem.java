package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A feed card that people can like and comment on (posts, notifications, blog posts,
 * slideshows, private messages). Likes and comments are filed under its identity.
 */
public class FeedItem extends CardItem {

    public FeedItem() {
        super();
    }

    public FeedItem(JSONObject json) {
        super(json);
    }

    /**
     * The id that likes and comments of this item are filed under: "identity" when the server
     * sends one, otherwise the item's id.
     */
    public String getIdentity() {
        String identity = optString("identity");
        return identity != null ? identity : getId();
    }

    public int getLikeCount() {
        return json.optInt("likes_count", 0);
    }

    public int getCommentsCount() {
        return json.optInt("comments_count", 0);
    }
}
