/*
 * Handles the result of posting a new message from PostMessageActivity. Success shows the
 * localized success text, sets RESULT_OK and closes the modal; failure shows the failure text and
 * reloads the activity while it stays open.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class PostMessageCallback extends ResultListener<PostItem> {
    final PostMessageActivity activity;

    PostMessageCallback(PostMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, PostItem response) {
        if(ok) {
            ToastUtils.show(activity, activity.strings.get("post.message.success"));
            activity.setResult(Activity.RESULT_OK);
            activity.closeModal();
        } else {
            ToastUtils.show(activity, activity.strings.get("post.message.failure"));
            activity.reload();
        }
    }
}
