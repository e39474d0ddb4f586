/*
 * Reports whether a publish request succeeded. The response text is dropped, so the listener
 * always receives null as data.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class NotificationPublishCallback extends ApiCallback {
    final NotificationStore owner;
    final ResultListener<Void> callback;

    NotificationPublishCallback(NotificationStore owner, ResultListener<Void> callback) {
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
