/*
 * Reports whether a new notification was accepted. The response body is ignored, so the listener
 * gets either (true, null) or (false, null).
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class NotificationCreateCallback extends ApiCallback {
    final NotificationStore owner;
    final ResultListener<Void> callback;

    NotificationCreateCallback(NotificationStore owner, ResultListener<Void> callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String json) {
        this.callback.onResult(true, null);
    }
}
