package io.aida.plato.assessments;

import java.util.Date;

import org.json.JSONObject;

/**
 * A question someone asked in a session's or event's Q&A: {"id", "title": the question,
 * "created_at", "user": who asked}. Shown as a card under the asker's name and picture.
 */
public class QuestionItem extends CardItem {

    public QuestionItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Question";
    }

    /**
     * The question asked.
     */
    public String getDescription() {
        return optString("title");
    }

    public Date getCreatedAt() {
        return getDate();
    }

    public Date getCreatedTime() {
        return getDate();
    }

    /**
     * Who asked the question; a user without fields when the question names nobody.
     */
    public User getSource() {
        JSONObject user = json.optJSONObject("user");
        return new User(user == null ? new JSONObject() : user);
    }

    /**
     * The asker's name, shown as the card's source line.
     */
    public String getSourceName() {
        return getSource().getName();
    }
}
