/*
 * Loads quizzes for one token through ContentLoader, cached in QuizCache under the quizzes path.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.cache.QuizCache;
import io.aida.plato.cache.ContentLoader;

public class QuizStore extends ContentLoader<QuizList> {
    private final UserSessionManager session;
    private final ConfigCache fallback;

    @Override
    protected String getPath() {
        return "quizzes";
    }

    public QuizStore(Context context, String token, Level level) {
        super(context, token, level, new QuizCache(context, token, level));
        this.session = new UserSessionManager(context, level);
        this.fallback = new ConfigCache(context);
    }

    /**
     * fetchPage and fetchAll under the names QuizFragment uses: one quiz's page as text, and the
     * stored quizzes.
     */
    public void syncQuiz(String quizId, ResultListener<String> callback) {
        fetchPage(quizId, callback);
    }

    /**
     * Takes a ResultCallback, the type that is passed straight on to fetchAll.
     */
    public void loadQuizzes(ResultCallback<QuizList> callback) {
        fetchAll(callback);
    }
}
