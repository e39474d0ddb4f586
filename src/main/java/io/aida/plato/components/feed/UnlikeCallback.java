/*
 * Finishes an unlike request: the like icon returns to full alpha. On success the stored like is
 * removed, the unliked icon is shown and a PostEvent with the returned id and item type is posted
 * on EventBus.
 */
package io.aida.plato.components.feed;

import io.aida.plato.utils.ToastUtils;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.Like;
import io.aida.plato.data.PostRepository;
import io.aida.plato.data.ResultListener;

class UnlikeCallback extends ResultListener<String> {

    final LikeCallback parent;
    final PostRepository repo;
    final Like like;

    UnlikeCallback(LikeCallback parent, PostRepository repo, Like like) {
        this.parent = parent;
        this.repo = repo;
        this.like = like;
    }

    @Override
    public void onResult(boolean success, String notificationId) {
        parent.parent.holder.likeIcon.setAlpha(1f);
        if (success) {
            repo.removeLike(like);
            parent.parent.holder.setUnlikedIcon();
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(notificationId, parent.parent.holder.item.getType()));
        } else {
            ToastUtils.show(parent.parent.context, "Post unlike failed");
        }
    }
}
