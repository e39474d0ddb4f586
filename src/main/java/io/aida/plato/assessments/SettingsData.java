package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags of a Social feature (F/social/tags), which a new tweet is prefilled with. Read from
 * a JSON array of tags, given as text or as objects with a "name".
 */
public class SettingsData {

    private final List<String> tags = new ArrayList<>();

    public SettingsData(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject tag = array.optJSONObject(i);
                String name = tag != null ? Model.stringOrNull(tag, "name") : array.optString(i, null);
                if (name != null && !name.isEmpty()) {
                    tags.add(name);
                }
            }
        }
    }

    /**
     * No tags, until the tags are loaded.
     */
    public static SettingsData empty() {
        return new SettingsData(new JSONArray());
    }

    public List<String> getTags() {
        return tags;
    }
}
