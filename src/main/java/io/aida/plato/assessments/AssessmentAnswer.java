package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's answers to one assessment: "assessment_id" and "assessment_answers", which maps
 * each question id to {"answer_text", "options": [chosen option values]}; "completed" once the
 * assessment was handed in. Kept locally under the assessment's id.
 */
public class AssessmentAnswer extends SurveyResultBase {

    public AssessmentAnswer(JSONObject json) {
        super(json);
    }

    @Override
    public String getId() {
        return CardItem.optString(json, "assessment_id");
    }

    /**
     * The answers by question id. Changes to the returned object change this answer.
     */
    public JSONObject getJson() {
        JSONObject answers = json.optJSONObject("assessment_answers");
        if (answers == null) {
            answers = new JSONObject();
            try {
                json.put("assessment_answers", answers);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return answers;
    }

    public boolean isCompleted() {
        return json.optBoolean("completed", false);
    }

    /**
     * The option values chosen for a question; empty when it has no answer.
     */
    public IdList getOptions(String questionId) {
        JSONObject answer = questionId == null ? null : getJson().optJSONObject(questionId);
        JSONArray options = answer == null ? null : answer.optJSONArray("options");
        return new IdList(options);
    }
}
