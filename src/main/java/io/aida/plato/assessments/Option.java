package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One choice of a survey or assessment question: {"id", "title", "value"}. Survey answers record
 * the option's id; assessment answers record its value (the id when it has no value of its own).
 */
public class Option extends Model {

    public Option(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public String getValue() {
        String value = CardItem.optString(json, "value");
        return value != null ? value : getId();
    }
}
