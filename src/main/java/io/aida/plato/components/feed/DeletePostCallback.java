package io.aida.plato.components.feed;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

/**
 * Result of deleting the holder's post. On success a PostChangeEvent for the post is posted, so the
 * timeline drops it and an open post modal closes.
 */
class DeletePostCallback extends ResultListener<PostItem> {

    final DeleteConfirmListener parent;

    DeletePostCallback(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, PostItem data) {
        FeedItemHolder holder = parent.parent.parent.holder;
        if (success) {
            PostItem post = (PostItem) holder.item;
            EventBus.getDefault().post(new PostChangeEvent(post.toString(), post.getType()));
            ToastUtils.show(holder.context, "Post deleted");
        } else {
            ToastUtils.show(holder.context, "Deleting post failed");
        }
    }
}
