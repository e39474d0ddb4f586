package io.aida.plato.assessments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post of the social wall pulled in from Twitter (type "twitter"; InstagramPost covers
 * Instagram): author avatar, optional image, the social feed and hashtag it came through, and
 * whether moderators approved it ("approved") or hid it.
 */
public class ContentItem extends CardItem {

    public ContentItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "twitter";
    }

    public String getProfileImageUrl() {
        return optString("profile_image_url");
    }

    /**
     * The Social feature the post belongs to.
     */
    public String getFeatureId() {
        return optString("feature_id");
    }

    /**
     * The id of the social wall (feature selection) that pulled the post in.
     */
    public String getSocialId() {
        return optString("social_id");
    }

    /**
     * The id of the hashtag the post was found under.
     */
    public String getTagId() {
        return optString("tag_id");
    }

    public boolean isApproved() {
        return json.optBoolean("approved", false);
    }

    public boolean isHidden() {
        return !isApproved();
    }

    /**
     * True when the admin's toggle shows the post as set aside (hidden), the state in which
     * tapping it shows the post again.
     */
    public boolean isChecked() {
        return isHidden();
    }

    public void markHidden() {
        setApproved(false);
    }

    public void markShown() {
        setApproved(true);
    }

    private void setApproved(boolean approved) {
        try {
            json.put("approved", approved);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
