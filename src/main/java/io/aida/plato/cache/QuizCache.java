package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the quizzes of one Quiz feature (the "quizzes" published list), keyed by feature
 * token and level.
 */
public class QuizCache extends ContentStore<QuizList> {

    public QuizCache(Context context, String token, Level level) {
        super(context, "quizzes", level, token);
    }

    @Override
    public QuizList parse(String response) {
        return new QuizList(toArray(response));
    }
}
