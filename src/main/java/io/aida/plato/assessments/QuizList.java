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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject quiz = array.optJSONObject(i);
                if (quiz != null) {
                    add(new QuizItem(quiz));
                }
            }
        }
    }

    /**
     * The quiz with this id, or null.
     */
    public QuizItem findQuiz(String id) {
        if (id == null) {
            return null;
        }
        for (QuizItem quiz : this) {
            if (id.equals(quiz.getId())) {
                return quiz;
            }
        }
        return null;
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
        JSONArray array = new JSONArray();
        for (QuizItem quiz : this) {
            array.put(quiz.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
