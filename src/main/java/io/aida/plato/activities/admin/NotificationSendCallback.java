/*
 * Runs when a card's publish action fires. It publishes the notification by id through the
 * adapter's store and passes the outcome to NotificationSentCallback, which reaches the adapter
 * through this object.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.data.ResultListener;

class NotificationSendCallback extends ResultListener<NotificationItem> {

    final NotificationCardAdapter adapter;

    NotificationSendCallback(NotificationCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean success, NotificationItem result) {
        adapter.store.publishNotification(result.getId(), new NotificationSentCallback(this));
    }
}
