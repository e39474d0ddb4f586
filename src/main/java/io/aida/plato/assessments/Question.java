package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Q&A of a session or event (F/sessions/{id}/questions.json,
 * F/events/{id}/event_questions.json): the questions asked, in the order the server lists them.
 */
public class Question extends ArrayList<QuestionItem> {

    public Question() {
    }

    public Question(Collection<? extends QuestionItem> questions) {
        super(questions);
    }

    public Question(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject question = array.optJSONObject(i);
                if (question != null) {
                    add(new QuestionItem(question));
                }
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (QuestionItem question : this) {
            array.put(question.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
