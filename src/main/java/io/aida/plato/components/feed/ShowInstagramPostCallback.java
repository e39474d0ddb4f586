/*
 * Finishes showing a hidden Instagram post again and restores the icon's opacity. On success it
 * marks the post shown, posts a PostChangeEvent and shows a toast. On failure it puts
 * checkedBitmap back on the icon and toasts the error.
 */
package io.aida.plato.components.feed;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ShowInstagramPostCallback extends ResultListener<Void> {
    final SocialShareListener listener;
    final InstagramPost post;

    ShowInstagramPostCallback(SocialShareListener listener, InstagramPost post) {
        this.listener = listener;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void object) {
        listener.owner.deleteIcon.setAlpha(1.0f);
        if (success) {
            // markShown runs before the event is posted, so the post is already updated when
            // subscribers get the event.
            post.markShown();
            EventBus.getDefault().post(new PostChangeEvent(post.toString(), post.getType()));
            ToastUtils.show(listener.context, "Showing post");
        } else {
            listener.owner.deleteIcon.setImageBitmap(listener.owner.checkedBitmap);
            ToastUtils.show(listener.context, "Showing post failed.");
        }
    }
}
