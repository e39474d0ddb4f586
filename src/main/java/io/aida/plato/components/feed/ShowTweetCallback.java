/*
 * Finishes showing a tweet again and restores the delete icon's opacity. On success it posts a
 * PostChangeEvent with the post's string form and type and shows a toast. On failure it sets
 * checkedBitmap on the icon and toasts the error.
 */
package io.aida.plato.components.feed;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.assessments.ContentItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ShowTweetCallback extends ResultListener<Void> {
    final SocialShareListener listener;
    final ContentItem post;

    ShowTweetCallback(SocialShareListener listener, ContentItem post) {
        this.listener = listener;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void object) {
        listener.owner.deleteIcon.setAlpha(1.0f);
        // Only the success flag is used; the Void result carries no data.
        if (success) {
            EventBus.getDefault().post(new PostChangeEvent(post.toString(), post.getType()));
            ToastUtils.show(listener.context, "Showing post");
        } else {
            listener.owner.deleteIcon.setImageBitmap(listener.owner.checkedBitmap);
            ToastUtils.show(listener.context, "Showing post Failed");
        }
    }
}
