package io.aida.plato.assessments;

import io.aida.plato.activities.base.JsonConfig;
import io.aida.plato.activities.base.ThemeColors;

import org.json.JSONObject;

/**
 * The organisation config's app settings: the first screen ("home"), the login options
 * ("login_settings"), the theme colours ("theme") and the screen texts ("strings", looked up by
 * StringResolver before the string resources).
 */
public class AppSettings extends DomainData {

    public AppSettings(JSONObject json) {
        super(json);
    }

    public HomeConfig getHomeConfig() {
        return new HomeConfig(json.optJSONObject("home"));
    }

    public LoginSettings getLoginSettings() {
        return new LoginSettings(json.optJSONObject("login_settings"));
    }

    public ThemeColors getThemeColors() {
        return new ThemeColors(object("theme"));
    }

    public JsonConfig getJsonConfig() {
        return new JsonConfig(object("strings"));
    }

    JSONObject object(String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }

    /**
     * "home": {"class_name": "EmailPinLogin" | "SocialLogin" | "ExternalLoginNoPass"}: the login
     * screen of a signed-out user.
     */
    public static class HomeConfig extends Model {

        public HomeConfig(JSONObject json) {
            super(json);
        }

        public String getClassName() {
            return json.optString("class_name", "EmailPinLogin");
        }
    }

    /**
     * "login_settings": {"skip_enabled": true} offers a "Skip" button on the login screens.
     */
    public static class LoginSettings extends Model {

        public LoginSettings(JSONObject json) {
            super(json);
        }

        public boolean isSkipEnabled() {
            return json.optBoolean("skip_enabled", false);
        }

        public boolean isSkipLoginEnabled() {
            return isSkipEnabled();
        }
    }
}
