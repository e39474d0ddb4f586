package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The questions of a survey or an assessment, in the order they are asked.
 */
public class QuestionList extends ArrayList<SurveyQuestion> {

    public QuestionList() {
    }

    public QuestionList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject question = array.optJSONObject(i);
                if (question != null) {
                    add(new SurveyQuestion(question));
                }
            }
        }
    }

    /**
     * The question with this id, or null.
     */
    public SurveyQuestion findById(String id) {
        if (id == null) {
            return null;
        }
        for (SurveyQuestion question : this) {
            if (id.equals(question.getId())) {
                return question;
            }
        }
        return null;
    }

    /**
     * The ids of the first count questions, in list order (all of them when there are fewer).
     */
    public List<String> takeIds(int count) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < size() && i < count; i++) {
            ids.add(get(i).getId());
        }
        return ids;
    }
}
