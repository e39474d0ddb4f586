package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One choice of a poll: {"id", "text", "answers_count": votes so far}.
 */
public class PollOption extends Model {

    public PollOption(JSONObject json) {
        super(json);
    }

    public String getText() {
        return CardItem.optString(json, "text");
    }

    /**
     * How many people chose this option.
     */
    public int getAnswersCount() {
        return json.optInt("answers_count", 0);
    }
}
