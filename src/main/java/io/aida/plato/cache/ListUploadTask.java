/*
 * Response handler for one ListManager upload. Either outcome removes the item's text from the
 * manager's uploading set, so a later syncAll may send it again. Only success marks the item
 * uploaded in the store. The listener is optional, since syncAll passes null.
 */
package io.aida.plato.cache;

import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.ResultListener;
import io.aida.plato.util.ApiCallback;

class ListUploadTask extends ApiCallback {
    final ListManager manager;
    final ResultListener callback;
    final SurveyResultBase model;

    ListUploadTask(ListManager manager, ResultListener callback, SurveyResultBase model) {
        this.manager = manager;
        this.callback = callback;
        this.model = model;
    }
    @Override
    protected void onFailure() {
        manager.uploading.remove(model.toString());
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
    @Override
    protected void onSuccess(String object) {
        manager.uploading.remove(model.toString());
        manager.store.markUploaded(model);
        if (callback != null) {
            callback.onResult(true, object);
        }
    }
}
