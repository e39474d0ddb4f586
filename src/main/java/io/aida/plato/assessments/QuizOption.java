package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One choice of a quiz question: {"id", "title", "points": what choosing it scores, 0 for a wrong
 * choice}.
 */
public class QuizOption extends Model {

    public QuizOption(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public int getPoints() {
        return json.optInt("points", 0);
    }
}
