/*
 * Handler for the Cancel button of NotificationRunnable's dialog, shown when the notification has
 * an openable target.
 */
package io.aida.plato.activities.base;

import android.content.DialogInterface;

class NotificationCancelListener implements DialogInterface.OnClickListener {

    final NotificationRunnable runnable;

    NotificationCancelListener(NotificationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
