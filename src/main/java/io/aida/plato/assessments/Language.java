package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One language the event offers: "code" (e.g. "en") and "title" (e.g. "English").
 */
public class Language extends Model {

    public Language(JSONObject json) {
        super(json);
    }

    public String getCode() {
        return stringOrNull(json, "code");
    }

    public String getTitle() {
        return stringOrNull(json, "title");
    }

    public boolean matchesCode(String code) {
        return code != null && code.equalsIgnoreCase(getCode());
    }
}
