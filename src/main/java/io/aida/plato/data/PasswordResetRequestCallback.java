/*
 * Reports whether the reset request for an email succeeded; the response body is ignored, the
 * listener always gets a null value, and it is called without a null check.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class PasswordResetRequestCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<Void> callback;

    PasswordResetRequestCallback(UserSessionManager session, ResultListener<Void> callback) {
        this.session = session;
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
