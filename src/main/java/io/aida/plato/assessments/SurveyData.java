package io.aida.plato.assessments;

import java.util.Date;

import org.json.JSONObject;

/**
 * A survey of a Surveys feature: {"id", "title", "created_at", "closed", "questions": [questions]}.
 * Surveys list newest first and are the same survey when their JSON is the same, so a fresh copy
 * from the server that differs replaces the one shown.
 */
public class SurveyData extends Model implements IdentifiableItem, Comparable<SurveyData> {

    public SurveyData(JSONObject json) {
        super(json);
    }

    /**
     * Reads a survey from its JSON text (e.g. the text a PostEvent carries).
     */
    public SurveyData(String json) {
        super(parse(json));
    }

    private static JSONObject parse(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    public String getSurveyId() {
        return getId();
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public Date getDate() {
        return CardItem.parseDate(json, "created_at");
    }

    public boolean isClosed() {
        return json.optBoolean("closed", false);
    }

    public QuestionList getQuestions() {
        return new QuestionList(json.optJSONArray("questions"));
    }

    public int getQuestionCount() {
        return getQuestions().size();
    }

    /**
     * Newer surveys first; surveys without a date go last.
     */
    @Override
    public int compareTo(SurveyData other) {
        return CardItem.compareDates(getDate(), other == null ? null : other.getDate(), true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
