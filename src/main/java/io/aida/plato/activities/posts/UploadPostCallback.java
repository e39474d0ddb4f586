/*
 * Ends an image upload in UploadUserImageActivity; the overlay is hidden in both outcomes. Success
 * sets RESULT_OK and closes the modal, and failure shows the localized failure text and reloads
 * the activity.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;
import android.view.View;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class UploadPostCallback extends ResultListener<PostItem> {
    final UploadUserImageActivity activity;

    UploadPostCallback(UploadUserImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, PostItem response) {
        activity.overlay.setVisibility(View.GONE);
        if(ok) {
            // RESULT_OK is set before closeModal so the result is in place when the modal closes.
            activity.setResult(Activity.RESULT_OK);
            activity.closeModal();
        } else {
            activity.overlay.setVisibility(View.GONE);
            ToastUtils.show(activity, activity.strings.get("post.message.failure"));
            activity.reload();
        }
    }
}
