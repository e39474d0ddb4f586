/*
 * Finishes a survey upload: only when the server accepts it is the result written into the
 * repository's store, after which the optional listener gets the response text. On failure nothing
 * is saved and the listener, if set, gets false.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.util.ApiCallback;

class SurveyUploadCallback extends ApiCallback {

    final ResultListener<String> callback;
    final SurveyResult result;
    final SurveyResultRepository repository;

    SurveyUploadCallback(SurveyResultRepository repository, ResultListener<String> callback, SurveyResult result) {
        this.repository = repository;
        this.callback = callback;
        this.result = result;
    }

    @Override
    protected void onError() {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String responseText) {
        repository.store.save(result);
        if (callback != null) {
            callback.onResult(true, responseText);
        }
    }

}
