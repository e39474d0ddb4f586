/*
 * Response handler for ModelManager.uploadModel. On success it marks the model uploaded in the
 * manager's store before telling the listener, which gets the response text. On failure nothing is
 * stored, and the listener, if given, gets false and null.
 */
package io.aida.plato.cache;

import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.ResultListener;
import io.aida.plato.util.ApiCallback;

class ModelUploadTask extends ApiCallback {
    final ModelManager manager;
    final ResultListener callback;
    final SurveyResultBase model;

    ModelUploadTask(ModelManager manager, ResultListener callback, SurveyResultBase model) {
        this.manager = manager;
        this.callback = callback;
        this.model = model;
    }
    @Override
    protected void onFailure() {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
    @Override
    protected void onSuccess(String object) {
        manager.modelStore.markUploaded(model);
        if (callback != null) {
            callback.onResult(true, object);
        }
    }
}
