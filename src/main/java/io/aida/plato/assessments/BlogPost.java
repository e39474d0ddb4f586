package io.aida.plato.assessments;

import org.json.JSONObject;

import java.util.Date;

/**
 * A post of the Blogs feature: title, HTML body ("description"), cover, author, location, date,
 * and its like and comment counts. Likes and comments are filed under its id.
 */
public class BlogPost extends FeedItem {

    public BlogPost(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Blog";
    }

    /**
     * The body, as HTML.
     */
    public String getDescription() {
        return optString("description");
    }

    @Override
    public String getSubtitle() {
        return getDescription();
    }

    public Cover getCover() {
        return new Cover(json.optJSONObject("cover"));
    }

    public boolean hasCover() {
        return !getCover().isEmpty();
    }

    /**
     * Who wrote the post, or null.
     */
    public User getAuthor() {
        JSONObject author = json.optJSONObject("author");
        return author == null ? null : new User(author);
    }

    @Override
    public String getSourceName() {
        User author = getAuthor();
        return author == null ? null : author.getName();
    }

    /**
     * Where the post was written, or null.
     */
    public Location getLocation() {
        JSONObject location = json.optJSONObject("location");
        return location == null ? null : new Location(location);
    }

    public Date getCreatedAt() {
        return getDate();
    }

    public Date getTime() {
        return getDate();
    }

    public int getLikesCount() {
        return getLikeCount();
    }
}
