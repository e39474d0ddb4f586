/*
 * Maps the HTTP outcome of the interests upload to a boolean for the given listener and drops the
 * response body; the listener is called without a null check.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class InterestsUploadCallback extends ApiCallback {

    final InterestsManager manager;
    final ResultListener<Void> callback;

    InterestsUploadCallback(InterestsManager manager, ResultListener<Void> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        callback.onResult(true, null);
    }
}
