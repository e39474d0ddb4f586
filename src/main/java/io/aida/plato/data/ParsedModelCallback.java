/*
 * Parses a successful reply as a JSON object and wraps it in a Model for the listener; on failure
 * the listener gets false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.Model;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class ParsedModelCallback extends ApiCallback {

    final ModelRepository repository;
    final ResultListener<Model> callback;

    ParsedModelCallback(ModelRepository repository, ResultListener<Model> callback) {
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
        Model model = new Model(JsonUtils.parseJsonObject(response));
        callback.onResult(true, model);
    }
}
