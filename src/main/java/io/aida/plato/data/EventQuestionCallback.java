/*
 * Finishes a question post for EventQuestionRepository. On failure it reports false with null. On
 * success it gets a Question through the repository's findById and reports true with it.
 */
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
        // The reply, the event's updated question list, is stored and read back by findById.
        Question question = (Question) repository.findById(response);
        callback.onResult(true, question);
    }
}
