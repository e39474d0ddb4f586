/*
 * Parses a successful reply as a JSON array and wraps it in an Answer for the listener; on failure
 * the listener gets false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.Answer;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class ParsedAnswerCallback extends ApiCallback {

    final ModelRepository repository;
    final ResultListener<Answer> callback;

    ParsedAnswerCallback(ModelRepository repository, ResultListener<Answer> callback) {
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
        Answer model = new Answer(JsonUtils.parseJsonArray(response));
        callback.onResult(true, model);
    }
}
