/*
 * Handles the notification list request from NotificationStore. On success the body is parsed in
 * the background by ListSupplier and delivered by ListResultListener.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.NotificationList;
import io.aida.plato.util.ApiCallback;

class NotificationListCallback extends ApiCallback {
    final NotificationStore owner;
    final ResultListener<NotificationList> callback;

    NotificationListCallback(NotificationStore owner, ResultListener<NotificationList> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        // An empty list is passed rather than null, so listeners can iterate the result even when
        // the request failed.
        this.callback.onResult(false, new NotificationList());
    }

    @Override
    protected void onSuccess(String json) {
        new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<NotificationList>()
                .doInBackground(new ListSupplier(this, json))
                .doWhenFinished(new ListResultListener(this))
                .create()
                .start();
    }

}
