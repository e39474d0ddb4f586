/*
 * Finishes a notification post. On success it shows a toast, returns RESULT_OK and closes the
 * modal; on failure it shows a toast and unlocks dismissal so the user can try again.
 */
package io.aida.plato.activities.timeline;

import android.app.Activity;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class PostCallback extends ResultListener<Void> {
    final SendNotificationActivity activity;

    PostCallback(SendNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, Void data) {
        if (result) {
            ToastUtils.show(activity, "Notification posted");
            activity.setResult(Activity.RESULT_OK);
            activity.closeModal();
        } else {
            ToastUtils.show(activity, "Notification posting failed");
            activity.unlockDismiss();
        }
    }
}
