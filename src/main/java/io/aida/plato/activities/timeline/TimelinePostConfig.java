/*
 * Reads timeline posting options from a feature's JSON settings; each getter returns a fixed
 * default when its key is absent.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.activities.base.JsonConfig;

import org.json.JSONObject;

public class TimelinePostConfig {
    private JsonConfig config;

    public TimelinePostConfig(JsonConfig settings) {
        // Null settings become an empty config, so every getter yields its default: text, image,
        // share and profile card on; post_to_fb and private messages off.
        if (settings == null)
            this.config = new JsonConfig(new JSONObject());
        else
            this.config = settings;
    }

    public boolean isPostTextEnabled() {
        return config.getBoolean("post_text", true);
    }

    public boolean isPostImageEnabled() {
        return config.getBoolean("post_image", true);
    }

    public boolean isPostToFbEnabled() {
        return config.getBoolean("post_to_fb", false);
    }

    public boolean isPrivateMessageEnabled() {
        return config.getBoolean("post_private_message", false);
    }

    public boolean isShowShareEnabled() {
        return config.getBoolean("show_share", true);
    }

    public boolean isShowProfileCardEnabled() {
        return config.getBoolean("show_profile_card", true);
    }

    public String getPrivateMessageTitle() {
        String fallback = "Contact Organiser";
        return config.getString("post_private_message_title", fallback);
    }

    /**
     * True with the defaults; false only when post_image, post_text and post_private_message are
     * all false.
     */
    public boolean hasAnyPostOption(){
        return isPostImageEnabled() || isPostTextEnabled() || isPrivateMessageEnabled();
    }
}
