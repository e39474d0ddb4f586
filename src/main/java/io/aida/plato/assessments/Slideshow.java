package io.aida.plato.assessments;

import java.util.Date;

import org.json.JSONObject;

/**
 * A presentation of a Presentations feature: {"id", "identity", "title", "short_desc", "cover":
 * cover, "user": the author, "created_at", "likes_count", "comments_count", "slides": [slides]}.
 * People can like it and comment on it.
 */
public class Slideshow extends FeedItem {

    public Slideshow(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Slideshow";
    }

    public String getShortDesc() {
        return optString("short_desc");
    }

    public String getShortDescription() {
        return getShortDesc();
    }

    /**
     * The cover images; an empty cover when it has none.
     */
    public Cover getCover() {
        JSONObject cover = json.optJSONObject("cover");
        return new Cover(cover == null ? new JSONObject() : cover);
    }

    public Cover getCoverUrl() {
        return getCover();
    }

    /**
     * True when the cover has at least one image.
     */
    public boolean hasCover() {
        return !getCover().isEmpty();
    }

    /**
     * Who made the presentation, or null.
     */
    public User getUser() {
        JSONObject user = json.optJSONObject("user");
        return user == null ? null : new User(user);
    }

    public User getAuthor() {
        return getUser();
    }

    public Date getCreatedAt() {
        return getDate();
    }

    public SlideList getSlides() {
        return new SlideList(json.optJSONArray("slides"));
    }

    public int getSlideCount() {
        return getSlides().size();
    }

    public Integer getCommentCount() {
        return getCommentsCount();
    }
}
