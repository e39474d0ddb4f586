package io.aida.plato.assessments;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One organisation's config, read from B.json (ConfigStore) or from the author's list of
 * organisations (ConfigCache): its identity and state, the features and their order, the content
 * images, the languages, the profile rules, the interests and the access rules. The navigation,
 * locations (DomainData) and app settings (AppSettings) are read by the classes it extends.
 */
public class AppConfig extends AppSettings {

    public AppConfig(JSONObject json) {
        super(json);
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getTitle() {
        return json.optString("title", getName());
    }

    public String getDomainId() {
        return stringOrNull(json, "domain_id");
    }

    public String getOrganisationKey() {
        return stringOrNull(json, "organisation_key");
    }

    public Organisation getOrganisation() {
        return new Organisation(object("organisation"));
    }

    /**
     * Publishing status shown to authors, e.g. "Live" or "Draft".
     */
    public String getStatus() {
        return json.optString("status", "");
    }

    /**
     * The "status_color" (e.g. "#00CC00"); grey when missing or not a colour.
     */
    public int getStatusColor() {
        String color = json.optString("status_color", "");
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return Color.GRAY;
        }
    }

    public String getSplashImageUrl() {
        return stringOrNull(json, "splash_image_url");
    }

    /**
     * "state" of the app: 1 means this version must be upgraded before use.
     */
    public int getState() {
        return json.optInt("state", 0);
    }

    public boolean hasState(int state) {
        return getState() == state;
    }

    public boolean isReady(int state) {
        return hasState(state);
    }

    public boolean needsUpdate(int state) {
        return hasState(state);
    }

    /**
     * The top-level features in config order ("features"); a FeatureGroup holds its own.
     */
    public FeatureList getFeatures() {
        return new FeatureList(json.optJSONArray("features"));
    }

    /**
     * The features shown as top tabs.
     */
    public FeatureList getTabItems() {
        return getFeatures();
    }

    /**
     * The features listed in the navigation drawer.
     */
    public FeatureList getNavigationItems() {
        return getFeatures();
    }

    /**
     * The feature with this id, looked up in the feature groups as well; null when none.
     */
    public FeatureItem findFeatureById(String featureId) {
        return getFeatures().findById(featureId);
    }

    public FeatureItem getFeature(String featureId) {
        return findFeatureById(featureId);
    }

    public FeatureItem findFeature(String featureId) {
        return findFeatureById(featureId);
    }

    public FeatureItem selectFeature(String featureId) {
        return findFeatureById(featureId);
    }

    public FeatureItem findItemById(String featureId) {
        return findFeatureById(featureId);
    }

    /**
     * The first feature of this type, e.g. "Profile"; null when none.
     */
    public FeatureItem findFeatureByType(String type) {
        return getFeatures().findByType(type);
    }

    /**
     * The content images ("images") that the first download stores.
     */
    public ImageList getImages() {
        return new ImageList(json.optJSONArray("images"));
    }

    public LanguageList getLanguages() {
        return new LanguageList(json.optJSONArray("languages"));
    }

    /**
     * True when the user must pick one of the config's languages before going on.
     */
    public boolean hasLanguageSelection() {
        return json.optBoolean("language_selection", false);
    }

    public boolean supportsLanguage(String languageCode) {
        for (Language language : getLanguages()) {
            if (language.matchesCode(languageCode)) {
                return true;
            }
        }
        return false;
    }

    public Settings getSettings() {
        return new Settings(object("settings"));
    }

    public Settings getProfileConfig() {
        return getSettings();
    }

    public Settings getProfileFields() {
        return getSettings();
    }

    public UserFieldList getCustomFields() {
        return getSettings().getCustomFields();
    }

    public List<String> getRequiredFields() {
        return getSettings().getRequiredFields();
    }

    public Map<String, Integer> getCompletionWeight() {
        return getSettings().getCompletionWeight();
    }

    public Interests getInterests() {
        return new Interests(json.optJSONArray("interests"));
    }

    /**
     * True when the event is closed to everyone without its "access_code".
     */
    public boolean requiresAccessCode() {
        return !json.optString("access_code", "").isEmpty();
    }

    public boolean acceptsAccessCode(String accessCode) {
        return accessCode != null && accessCode.equals(json.optString("access_code", ""));
    }

    /**
     * The id of the user group every signed-in user must belong to ("primary_group"), or null.
     */
    public String getPrimaryGroup() {
        return stringOrNull(json, "primary_group");
    }

    public boolean requiresPrimaryGroup() {
        return getPrimaryGroup() != null && !getPrimaryGroup().isEmpty();
    }

    public String getSecondaryGroup() {
        return stringOrNull(json, "secondary_group");
    }

    public boolean requiresSecondaryGroup() {
        return getSecondaryGroup() != null && !getSecondaryGroup().isEmpty();
    }

    public AnalyticsSettings getAnalyticsSettings() {
        return new AnalyticsSettings(json.optJSONObject("analytics_settings"));
    }

    /**
     * The config as the navigation screens read it: its features and its cover.
     */
    public AppConfig getAppData() {
        return this;
    }

    /**
     * The banner shown above the features ("cover": {"images": [...]}).
     */
    public Cover getCover() {
        return new Cover(json.optJSONObject("cover"));
    }

    /**
     * "analytics_settings": {"enabled": true} turns on the upload of the collected data points.
     */
    public static class AnalyticsSettings extends Model {

        public AnalyticsSettings(JSONObject json) {
            super(json);
        }

        public boolean isEnabled() {
            return json.optBoolean("enabled", false);
        }
    }

    /**
     * "settings": whether users' standings are shown ("standing_enabled"), whether the profile
     * offers a language change ("multilingual"), the Connect options ("connect_settings"), which
     * built-in profile fields are required ("required_fields", e.g. "phone", "company"), the extra
     * profile fields ("custom_fields") and how much each filled field adds to the profile
     * completion ("completion_weight", field name to weight).
     */
    public static class Settings extends Model {

        public Settings(JSONObject json) {
            super(json);
        }

        public boolean isStandingEnabled() {
            return json.optBoolean("standing_enabled", false);
        }

        public boolean isMultilingual() {
            return json.optBoolean("multilingual", false);
        }

        public ConnectSettings getConnectSettings() {
            return new ConnectSettings(json.optJSONObject("connect_settings"));
        }

        public List<String> getRequiredFields() {
            List<String> fields = new ArrayList<>();
            JSONArray array = json.optJSONArray("required_fields");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String field = array.optString(i, null);
                    if (field != null) {
                        fields.add(field);
                    }
                }
            }
            return fields;
        }

        public UserFieldList getCustomFields() {
            return new UserFieldList(json.optJSONArray("custom_fields"));
        }

        public Map<String, Integer> getCompletionWeight() {
            Map<String, Integer> weights = new HashMap<>();
            JSONObject object = json.optJSONObject("completion_weight");
            if (object != null) {
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    weights.put(key, object.optInt(key, 0));
                }
            }
            return weights;
        }
    }

    /**
     * "connect_settings": {"chat_enabled": true} lets users start a chat from a profile.
     */
    public static class ConnectSettings extends Model {

        public ConnectSettings(JSONObject json) {
            super(json);
        }

        public boolean isChatEnabled() {
            return json.optBoolean("chat_enabled", false);
        }
    }
}
