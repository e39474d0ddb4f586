package io.aida.plato.data;

import io.aida.plato.assessments.Question;
import io.aida.plato.util.ApiCallback;

class EventQuestionCallback extends ApiCallback {

    final EventQuestionRepository repository;
    final ResultListener<Question> callback;

    EventQuestionCallback(EventQuestionRepository repository, ResultListener<Question> callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        // The body is used as the lookup key for a stored question; it is not parsed as JSON.
        Question question = (Question) repository.findById(response);
        callback.onResult(true, question);
    }
}
