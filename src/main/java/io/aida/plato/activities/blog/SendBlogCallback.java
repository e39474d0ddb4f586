/*
 * Finishes a send started by PostNewBlogActivity.send. It hides the overlay, then on success
 * closes the modal and shows a sent message. On failure it shows the localized error string from
 * activity.strings and calls unlockDismiss.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class SendBlogCallback extends ResultListener<PostItem> {
    final PostNewBlogActivity activity;

    SendBlogCallback(PostNewBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, PostItem item) {
        activity.overlay.setVisibility(View.GONE);
        if (result) {
            activity.closeModal();
            ToastUtils.show(activity, "Message sent.");
        } else {
            activity.overlay.setVisibility(View.GONE);
            ToastUtils.show(activity, activity.strings.get("newblog.message.error"));
            activity.unlockDismiss();
        }
    }
}
