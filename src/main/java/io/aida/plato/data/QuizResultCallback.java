/*
 * Finishes QuizResultStore.save. On success it stores the submitted response through the owner's
 * store before telling the listener, and passes the raw response text. On failure nothing is
 * stored. The listener may be null, so both paths check it first.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.util.ApiCallback;

class QuizResultCallback extends ApiCallback {
    final QuizResultStore owner;
    final ResultListener<String> callback;
    final QuizResponse quizResult;

    QuizResultCallback(QuizResultStore owner, ResultListener<String> callback, QuizResponse quizResult) {

        this.owner = owner;
        this.callback = callback;
        this.quizResult = quizResult;
    }

    @Override
    protected void onFailure() {
        if (this.callback != null) {
            this.callback.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String json) {
        this.owner.store.save(this.quizResult);

        if (this.callback != null) {
            this.callback.onResult(true, json);
        }
    }
}
