package io.aida.plato.cache;

import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.ResponseCallback2;

/**
 * Gives uploadAll's caller the uploaded model instead of the response string, so each call shows
 * which model finished.
 */
class ModelUploadCallback extends ResponseCallback2<String> {
    final ModelManager manager;
    final ResponseCallback2 callback;
    final SurveyResultBase model;

    ModelUploadCallback(ModelManager manager, ResponseCallback2 callback, SurveyResultBase model) {
        this.manager = manager;
        this.callback = callback;
        this.model = model;
    }
    @Override
    public void onResult(boolean success, String result) {
        callback.onResult(success, model);
    }
}
