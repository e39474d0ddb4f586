/*
 * Relays the outcome of an answer upload to an optional listener: a failure becomes
 * onResult(false, null), a success passes the server's response text through, and a null listener
 * is simply skipped.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class AnswerSaveCallback extends ApiCallback {

    final AnalyticsRepository store;
    final ResultListener<String> callback;

    AnswerSaveCallback(AnalyticsRepository store, ResultListener<String> callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String responseText) {
        if (callback != null) {
            callback.onResult(true, responseText);
        }
    }

}
