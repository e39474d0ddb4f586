package io.aida.plato.assessments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen a notification opens (its "action"; the "target" text of a push message):
 * {"type": "Feature" | "FeatureItem" | "Post" | "Document" | "Url", "feature_id", "item_id",
 * "url", "restricted": true when only the timeline may show it}. Without a type, a feature and an
 * item open the item, a feature alone opens the feature and a url opens the browser.
 * {@link NotificationItem#createIntent} turns it into an intent.
 */
public class NotificationTarget extends Model {

    static final String FEATURE = "Feature";
    static final String FEATURE_ITEM = "FeatureItem";
    static final String POST = "Post";
    static final String DOCUMENT = "Document";
    static final String URL = "Url";

    private final boolean parsed;

    public NotificationTarget(JSONObject json) {
        super(json);
        this.parsed = json != null;
    }

    /**
     * Reads a target from its JSON text; text that is not a JSON object gives an invalid target.
     */
    public NotificationTarget(String json) {
        this(parse(json));
    }

    private static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getFeatureId() {
        return CardItem.optString(json, "feature_id");
    }

    public String getItemId() {
        return CardItem.optString(json, "item_id");
    }

    public String getUrl() {
        return CardItem.optString(json, "url");
    }

    /**
     * The kind of screen: the "type" given, or the one the ids and url imply; null when the target
     * names no screen.
     */
    public String getScreen() {
        if (!parsed) {
            return null;
        }
        String type = CardItem.optString(json, "type");
        boolean hasFeature = notBlank(getFeatureId());
        boolean hasItem = notBlank(getItemId());
        boolean hasUrl = notBlank(getUrl());
        if (type != null) {
            if (URL.equals(type)) {
                return hasUrl ? URL : null;
            }
            if (DOCUMENT.equals(type)) {
                return hasItem ? DOCUMENT : null;
            }
            if (POST.equals(type) || FEATURE_ITEM.equals(type)) {
                return hasFeature && hasItem ? type : null;
            }
            if (FEATURE.equals(type)) {
                return hasFeature ? FEATURE : null;
            }
            return null;
        }
        if (hasFeature) {
            return hasItem ? FEATURE_ITEM : FEATURE;
        }
        return hasUrl ? URL : null;
    }

    /**
     * True when the target cannot be opened: unreadable, or it names no screen.
     */
    public boolean isInvalid() {
        return getScreen() == null;
    }

    /**
     * True when the target is not to be opened from a push message.
     */
    public boolean isRestricted() {
        return json.optBoolean("restricted", false);
    }

    private static boolean notBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
