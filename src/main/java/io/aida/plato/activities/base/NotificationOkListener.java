/*
 * Handler for the Ok button of NotificationRunnable's dialog, shown when there is no openable
 * target.
 */
package io.aida.plato.activities.base;

import android.content.DialogInterface;

class NotificationOkListener implements DialogInterface.OnClickListener {

    final NotificationRunnable runnable;

    NotificationOkListener(NotificationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
