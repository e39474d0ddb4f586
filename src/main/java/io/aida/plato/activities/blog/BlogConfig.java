/*
 * Wraps a feature's JSON settings and answers whether user blogs are enabled; a null config is
 * replaced by an empty one, so the flag then reads false.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.activities.base.JsonConfig;

import org.json.JSONObject;

public class BlogConfig {

    private JsonConfig settings;

    public BlogConfig(JsonConfig config) {
        if (config == null) {
            settings = new JsonConfig(new JSONObject());
        } else {
            settings = config;
        }
    }

    public boolean isBlogsEnabled() {
        return settings.getBoolean("is_user_blogs_enabled", false);
    }
}
