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
        for (JSONObject question : ModelLists.objectsOf(array)) {
            add(new SurveyQuestion(question));
        }
    }

    /**
     * The question with this id, or null.
     */
    public SurveyQuestion findById(String id) {
        return ModelLists.findById(this, id);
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
