package io.aida.plato.data;

import io.aida.plato.assessments.Question;
import io.aida.plato.util.ApiCallback;

/**
 * On success the reply, the session's updated question list, is stored and read back by
 * findById. Failure passes null.
 */
class QuestionPostCallback extends ApiCallback {

    final SessionQuestionRepository repository;
    final ResultListener callback;

    QuestionPostCallback(SessionQuestionRepository repository,
                         ResultListener callback) {
        this.repository =repository;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        Question question = repository.findById(response);
        callback.onResult(true, question);
    }
}
