package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's answers to a survey: {"survey_id", "survey_answers": {question id: {"answer_text",
 * "options": [option id, ...]}}, "is_complete": true once submitted}. Kept per survey on the
 * device and uploaded to F/surveys/{survey}/survey_results as survey_id, survey_answers and
 * device_id.
 */
public class SurveyResult extends SurveyResultBase {

    public SurveyResult(JSONObject json) {
        super(json);
    }

    /**
     * The survey answered.
     */
    @Override
    public String getId() {
        return getSurveyId();
    }

    public String getSurveyId() {
        return optString("survey_id");
    }

    /**
     * The survey the result belongs to, under the name the survey list uses for its items.
     */
    public String getPollId() {
        return getSurveyId();
    }

    /**
     * The answers by question id ("survey_answers"). The object is the result's own; a result
     * without answers gets an empty object.
     */
    public JSONObject getAnswers() {
        JSONObject answers = json.optJSONObject("survey_answers");
        if (answers == null) {
            answers = new JSONObject();
            putValue("survey_answers", answers);
        }
        return answers;
    }

    /**
     * The answers object (see {@link #getAnswers()}); callers add or remove a question's answer
     * in it and build the next result from it. {@link #toString()} still writes the whole result.
     */
    @Override
    public JSONObject toJson() {
        return getAnswers();
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * The answer to one question; an unanswered question gives an empty answer.
     */
    public QuestionAnswer getAnswer(String questionId) {
        JSONObject answer = questionId == null ? null : getAnswers().optJSONObject(questionId);
        return new QuestionAnswer(answer);
    }

    /**
     * How many questions have an answer.
     */
    public int getAnsweredCount() {
        int count = 0;
        Iterator<String> keys = getAnswers().keys();
        while (keys.hasNext()) {
            if (!getAnswer(keys.next()).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * True once the survey was submitted.
     */
    public boolean isComplete() {
        return json.optBoolean("is_complete", false);
    }

    /**
     * One question's answer: the text typed ("answer_text") and the option ids chosen
     * ("options").
     */
    public static class QuestionAnswer {

        private final JSONObject json;

        QuestionAnswer(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        public String getAnswerText() {
            return CardItem.optString(json, "answer_text");
        }

        public List<String> getOptions() {
            List<String> options = new ArrayList<>();
            JSONArray array = json.optJSONArray("options");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    if (!array.isNull(i)) {
                        options.add(array.optString(i));
                    }
                }
            }
            return options;
        }

        boolean isEmpty() {
            String text = getAnswerText();
            return (text == null || text.trim().isEmpty()) && getOptions().isEmpty();
        }
    }
}
