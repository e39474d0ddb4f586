/*
 * Builds and shows an alert dialog for a GcmNotification, titled and filled with its message;
 * BaseActivity posts it to the main thread.
 */
package io.aida.plato.activities.base;

import io.aida.plato.assessments.NotificationTarget;
import io.aida.plato.components.gcm.GcmNotification;
import io.aida.plato.utils.StringUtils;

class NotificationRunnable implements Runnable {

    final BaseActivity activity;
    final GcmNotification notification;

    NotificationRunnable(BaseActivity activity, GcmNotification notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public void run() {
        android.support.v7.app.AlertDialog.Builder m = new android.support.v7.app.AlertDialog.Builder(activity);
        m.setTitle(notification.title).setMessage(notification.message);
        // Show and Cancel are offered only when the target string is non-empty and parses to a
        // target that is neither invalid nor restricted.
        if(StringUtils.isNotEmpty(notification.target) &&
                !(new NotificationTarget(notification.target).isInvalid()) &&
                !new NotificationTarget(notification.target).isRestricted()) {
            m.setPositiveButton("Show", new NotificationOpenListener(this));
            m.setNegativeButton("Cancel", new NotificationCancelListener(this));
        } else {
            // Without such a target only Ok is offered, and setCancelable(false) stops back or an
            // outside touch from dismissing the dialog.
            m.setPositiveButton("Ok", new NotificationOkListener(this));
            m.setCancelable(false);
        }
        m.create().show();
    }
}
