/*
 * Delivers the notification list parsed by ListSupplier to the listener held by
 * NotificationListCallback.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.NotificationList;

class ListResultListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<NotificationList> {
    final NotificationListCallback owner;

    ListResultListener(NotificationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NotificationList notifications) {
        // Always reports success: this listener is only created in
        // NotificationListCallback.onSuccess, and failures are handled in its onFailure.
        this.owner.callback.onResult(true, notifications);
    }
}
