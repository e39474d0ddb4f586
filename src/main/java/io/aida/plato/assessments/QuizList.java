package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The quizzes of a Quiz feature (F/quizzes/published.json), newest first.
 */
public class QuizList extends ItemList<QuizItem> {

    public QuizList() {
    }

    public QuizList(Collection<? extends QuizItem> quizzes) {
        super(quizzes);
    }

    public QuizList(JSONArray array) {
        for (JSONObject quiz : ModelLists.objectsOf(array)) {
            add(new QuizItem(quiz));
        }
    }

    /**
     * The quiz with this id, or null.
     */
    public QuizItem findQuiz(String id) {
        return ModelLists.findById(this, id);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<QuizItem> copyEmpty() {
        QuizList copy = new QuizList();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
