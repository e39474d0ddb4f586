package io.aida.plato.assessments;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's answers to a quiz: {"quiz_id", "quiz_answers": {question id: [option id, ...]},
 * "is_complete": true once submitted}. Kept per quiz on the device and uploaded to
 * F/quizzes/{quiz}/quiz_results.json as quiz_id, quiz_answers and device_id.
 */
public class QuizResponse extends SurveyResultBase {

    public QuizResponse(JSONObject json) {
        super(json);
    }

    /**
     * The quiz answered.
     */
    @Override
    public String getId() {
        return getQuizId();
    }

    public String getQuizId() {
        return optString("quiz_id");
    }

    /**
     * The answers by question id. The object is the response's own, so changes to it change the
     * response; a response without answers gets an empty object.
     */
    public JSONObject getAnswers() {
        JSONObject answers = json.optJSONObject("quiz_answers");
        if (answers == null) {
            answers = new JSONObject();
            putValue("quiz_answers", answers);
        }
        return answers;
    }

    public JSONObject getQuizAnswers() {
        return getAnswers();
    }

    /**
     * The option ids chosen for one question, or null when it is unanswered.
     */
    public JSONArray getAnswers(String questionId) {
        if (questionId == null) {
            return null;
        }
        return getAnswers().optJSONArray(questionId);
    }

    /**
     * How many questions have at least one chosen option.
     */
    public int getAnsweredCount() {
        JSONObject answers = getAnswers();
        int count = 0;
        Iterator<String> keys = answers.keys();
        while (keys.hasNext()) {
            JSONArray chosen = answers.optJSONArray(keys.next());
            if (chosen != null && chosen.length() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * True once the quiz was submitted.
     */
    public boolean isComplete() {
        return json.optBoolean("is_complete", false);
    }
}
