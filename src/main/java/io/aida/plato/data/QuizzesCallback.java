/*
 * Turns a successful quizzes reply into a QuizList for the listener, and an error into false with
 * null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.QuizList;
import io.aida.plato.util.ApiCallback;

import org.json.JSONArray;

class QuizzesCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<QuizList> callback;

    QuizzesCallback(UserSessionManager session, ResultListener<QuizList> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        // The body is parsed as a JSON array, so the quizzes endpoint must return a top-level
        // list.
        JSONArray json = io.aida.plato.utils.JsonUtils.parseArray(responseText);
        callback.onResult(true, new QuizList(json));
    }

}
