package io.aida.plato.cache;

import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.ResponseCallback;

/**
 * Gives uploadAll's caller the uploaded model instead of the response string, so each call shows
 * which model finished.
 */
class ModelUploadCallback extends ResponseCallback<String> {
    final ModelManager manager;
    final ResponseCallback callback;
    final SurveyResultBase model;

    ModelUploadCallback(ModelManager manager, ResponseCallback callback, SurveyResultBase model) {
        this.manager = manager;
        this.callback = callback;
        this.model = model;
    }
    @Override
    public void onResult(boolean success, String result) {
        callback.onResult(success, model);
    }
}
