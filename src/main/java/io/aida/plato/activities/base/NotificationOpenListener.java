/*
 * Handler for the Show button of a notification dialog. It parses the notification's target JSON
 * into a NotificationTarget, builds an intent through NotificationItem with the activity's level,
 * and starts it from that activity.
 */
package io.aida.plato.activities.base;

import android.content.DialogInterface;
import android.content.Intent;

import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.assessments.NotificationTarget;

class NotificationOpenListener implements DialogInterface.OnClickListener {

    final NotificationRunnable runnable;

    NotificationOpenListener(NotificationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String json = runnable.notification.target;
        Intent intent = NotificationItem.createIntent(runnable.activity, new NotificationTarget(json), runnable.activity.level);
        runnable.activity.startActivity(intent);
    }
}
