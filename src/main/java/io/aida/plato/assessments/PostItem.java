package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A post on the timeline, by an attendee or the organisers: {"id", "identity": the id the app
 * gave the post when it sent it, "text", "image_url", "user": the author, "feature_id",
 * "created_at", "likes_count", "comments_count"}. People can like it and comment on it, and its
 * author can edit or delete it.
 */
public class PostItem extends FeedItem {

    public PostItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Post";
    }

    /**
     * The post's text.
     */
    public String getMessage() {
        return optString("text");
    }

    @Override
    public String getTitle() {
        return getMessage();
    }

    /**
     * The post's attachment (its image), or null for a text post.
     */
    public String getContent() {
        return getImageUrl();
    }

    /**
     * The author, or null when the post names none.
     */
    public User getUser() {
        JSONObject user = json.optJSONObject("user");
        return user == null ? null : new User(user);
    }

    public User getAuthor() {
        return getUser();
    }

    /**
     * The author's name, shown as the card's source line.
     */
    @Override
    public String getSourceName() {
        User user = getUser();
        return user == null ? null : user.getName();
    }

    /**
     * The id the app gave the post when it sent it ("identity"), which ties the server's copy to
     * the photo shown from the device until then.
     */
    public String getPostId() {
        return optString("identity");
    }

    /**
     * The Timeline feature the post belongs to.
     */
    public String getFeatureId() {
        return optString("feature_id");
    }

    public Integer getLikesCount() {
        return getLikeCount();
    }
}
