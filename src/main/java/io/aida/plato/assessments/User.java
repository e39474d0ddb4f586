package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * An app user as the server sends it (login replies, profiles, speakers' and authors' cards):
 * names, contact details, picture ("image_url"), points and standing, contact settings, the
 * answers to the config's custom profile fields ("additional_fields") and the user groups the
 * user belongs to ("user_groups"). toString() gives the JSON back for storing and for intents.
 */
public class User extends Account {

    public User(JSONObject json) {
        super(json);
    }

    public String getFirstName() {
        return stringOrNull(json, "first_name");
    }

    public String getLastName() {
        return stringOrNull(json, "last_name");
    }

    /**
     * "name", or the first and last names when there is no name.
     */
    public String getName() {
        String name = stringOrNull(json, "name");
        if (name != null && !name.trim().isEmpty()) {
            return name;
        }
        String first = getFirstName() == null ? "" : getFirstName();
        String last = getLastName() == null ? "" : getLastName();
        return (first + " " + last).trim();
    }

    public String getPhone() {
        return stringOrNull(json, "phone");
    }

    public String getStatus() {
        return stringOrNull(json, "status");
    }

    public String getAbout() {
        return stringOrNull(json, "about");
    }

    public String getAboutMe() {
        return getAbout();
    }

    public String getCompany() {
        return stringOrNull(json, "company");
    }

    public String getDesignation() {
        return stringOrNull(json, "designation");
    }

    public String getImageUrl() {
        return stringOrNull(json, "image_url");
    }

    /**
     * The user's web page ("url"), or null.
     */
    public String getUrl() {
        return stringOrNull(json, "url");
    }

    /**
     * The profile picture, the same as getImageUrl.
     */
    public String getAvatarUrl() {
        return getImageUrl();
    }

    /**
     * The user's points as shown, "0" when the user has none.
     */
    public String getPoints() {
        return json.isNull("points") ? "0" : json.optString("points", "0");
    }

    /**
     * The user's rank on the leaderboard ("standing"), or null when not ranked.
     */
    public StandingInfo getStanding() {
        JSONObject standing = json.optJSONObject("standing");
        return standing == null ? null : new StandingInfo(standing);
    }

    public boolean isAdmin() {
        return json.optBoolean("is_admin", false);
    }

    /**
     * Whether the user may approve and hide social wall posts; admins may by default.
     */
    public boolean canModerate() {
        return json.optBoolean("can_moderate", isAdmin());
    }

    /**
     * A user record from a login carries the user's auth token.
     */
    public boolean isLoggedIn() {
        String token = getAuthToken();
        return token != null && !token.isEmpty();
    }

    public ContactSettings getContactSettings() {
        return new ContactSettings(json.optJSONObject("contact_settings"));
    }

    /**
     * The answer to the custom profile field with this id, or null.
     */
    public String getCustomField(String fieldId) {
        return stringOrNull(json.optJSONObject("additional_fields"), fieldId);
    }

    /**
     * The value of a built-in profile field (e.g. "phone") or, failing that, of a custom field.
     */
    private String getFieldValue(String field) {
        String value = stringOrNull(json, field);
        if (value == null) {
            value = getCustomField(field);
        }
        return value;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * True when the first name, a required built-in field or a required custom field of the
     * config is still empty.
     */
    public boolean needsProfileUpdate(AppConfig.Settings profileFields) {
        if (isBlank(getFirstName())) {
            return true;
        }
        for (String field : profileFields.getRequiredFields()) {
            if (isBlank(getFieldValue(field))) {
                return true;
            }
        }
        for (UserField field : profileFields.getCustomFields()) {
            if (field.isRequired() && isBlank(getCustomField(field.getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The share of the weighted profile fields that are filled in, from 0 to 100. With no
     * weights every field counts as filled.
     */
    public int getCompletionPercentage(Map<String, Integer> weights) {
        int total = 0;
        int filled = 0;
        for (Map.Entry<String, Integer> entry : weights.entrySet()) {
            total += entry.getValue();
            if (!isBlank(getFieldValue(entry.getKey()))) {
                filled += entry.getValue();
            }
        }
        if (total <= 0) {
            return 100;
        }
        return filled * 100 / total;
    }

    /**
     * Whether the user belongs to the user group with this id ("user_groups": ids or objects with
     * an "id").
     */
    public boolean isMemberOf(String groupId) {
        JSONArray groups = json.optJSONArray("user_groups");
        if (groups == null || groupId == null) {
            return false;
        }
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            String id = group != null ? stringOrNull(group, "id") : groups.optString(i, null);
            if (groupId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Users are the same user when they are of the same kind and have the same id.
     */
    @Override
    public boolean equals(Object o) {
        return sameKindAndId(o);
    }

    @Override
    public int hashCode() {
        return idHashCode();
    }

    /**
     * What the user shares on their profile: "meeting_enabled" (appointments can be requested),
     * "phone_visible" and "email_visible".
     */
    public static class ContactSettings extends Model {

        public ContactSettings(JSONObject json) {
            super(json);
        }

        public boolean isMeetingEnabled() {
            return json.optBoolean("meeting_enabled", false);
        }

        public boolean isPhoneVisible() {
            return json.optBoolean("phone_visible", false);
        }

        public boolean isEmailVisible() {
            return json.optBoolean("email_visible", false);
        }
    }
}
