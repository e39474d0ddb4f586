/*
 * Handles the result of saving an edited post in EditPostModalActivity.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class EditPostCallback extends ResultListener<PostItem> {
    final EditPostModalActivity activity;

    EditPostCallback(EditPostModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, PostItem response) {
        if(ok) {
            ToastUtils.show(activity, activity.strings.get("post.message.success"));
            // On success a PostEvent with source "Post" goes out on the default EventBus, then
            // RESULT_OK is set before the modal closes so the caller receives it.
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(response.toString(), "Post"));
            activity.setResult(Activity.RESULT_OK);
            activity.closeModal();
        } else {
            ToastUtils.show(activity, activity.strings.get("post.message.failure"));
            // On failure the modal stays open and is reloaded.
            activity.reload();
        }
    }
}
