/*
 * Wraps saveModel's listener. A successful upload stores the model with the true flag, then the
 * caller's listener gets the same outcome and response text. A failure stores nothing.
 */
package io.aida.plato.cache;

import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.ResultListener;

class ModelSaveCallback extends ResultListener<String> {
    final ModelManager manager;
    final SurveyResultBase model;
    final ResultListener callback;

    ModelSaveCallback(ModelManager manager, SurveyResultBase model, ResultListener callback) {
        this.manager = manager;
        this.model = model;
        this.callback = callback;
    }
    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            manager.modelStore.save(model, true);
        }
        callback.onResult(success, result);
    }
}
