/*
 * Finishes hiding an Instagram post started by SocialShareListener and restores the delete icon's
 * full opacity. On success it marks the post hidden, posts a PostChangeEvent on the default
 * EventBus and shows a toast. On failure it sets the icon back to deleteBitmap and toasts the
 * error.
 */
package io.aida.plato.components.feed;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class HideInstagramPostCallback extends ResultListener<Void> {
    final SocialShareListener listener;
    final InstagramPost post;

    HideInstagramPostCallback(SocialShareListener listener, InstagramPost post) {
        this.listener = listener;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void object) {
        listener.owner.deleteIcon.setAlpha(1.0f);
        if (success) {
            post.markHidden();
            // The event carries the post's string form and type so subscribers can find the
            // changed post.
            EventBus.getDefault().post(new PostChangeEvent(post.toString(), post.getType()));
            ToastUtils.show(listener.context, "Post hidden");
        } else {
            listener.owner.deleteIcon.setImageBitmap(listener.owner.deleteBitmap);
            ToastUtils.show(listener.context, "Hiding post failed");
        }
    }
}
