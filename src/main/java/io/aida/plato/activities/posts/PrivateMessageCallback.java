/*
 * Ends a private-message send in PostPrivateMessageActivity: success closes the modal with a
 * "Message sent." toast, and failure calls onSendFailed and shows a toast.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class PrivateMessageCallback extends ResultListener<PostItem> {
    final PostPrivateMessageActivity activity;

    PrivateMessageCallback(PostPrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, PostItem response) {
        // The overlay is hidden first so that it is cleared in both outcomes.
        activity.overlay.setVisibility(View.GONE);
        if(ok) {
            activity.closeModal();
            ToastUtils.show(activity, "Message sent.");
        } else {
            // On failure the modal stays open and onSendFailed runs before the toast.
            activity.onSendFailed();
            ToastUtils.show(activity, "Sending message failed.");
        }
    }
}
