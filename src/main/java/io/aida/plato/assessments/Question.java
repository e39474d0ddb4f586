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
        for (JSONObject question : ModelLists.objectsOf(array)) {
            add(new QuestionItem(question));
        }
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
