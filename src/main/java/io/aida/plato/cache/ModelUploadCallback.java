/*
 * Adapts an upload reply for uploadAll. The response text is dropped, and the listener receives
 * the success flag with the model that was sent, so it can tell which upload finished.
 */
package io.aida.plato.cache;

import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.ResultListener;

class ModelUploadCallback extends ResultListener<String> {
    final ModelManager manager;
    final ResultListener callback;
    final SurveyResultBase model;

    ModelUploadCallback(ModelManager manager, ResultListener callback, SurveyResultBase model) {
        this.manager = manager;
        this.callback = callback;
        this.model = model;
    }
    @Override
    public void onResult(boolean success, String result) {
        callback.onResult(success, model);
    }
}
