/*
 * Finishes a like request: the icon returns to full alpha. On success the like is saved in the
 * repository, the liked icon stays and a PostEvent with the returned id and item type is posted on
 * EventBus.
 */
package io.aida.plato.components.feed;

import io.aida.plato.utils.ToastUtils;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.Like;
import io.aida.plato.data.PostRepository;
import io.aida.plato.data.ResultListener;

class LikeSuccessCallback extends ResultListener<String> {

    final LikeCallback parent;
    final PostRepository repo;
    final Like like;

    LikeSuccessCallback(LikeCallback parent, PostRepository repo, Like like) {
        this.parent = parent;
        this.repo = repo;
        this.like = like;
    }

    @Override
    public void onResult(boolean success, String notificationId) {
        parent.parent.holder.likeIcon.setAlpha(1f);
        if (success) {
            repo.saveLike(like, null);
            parent.parent.holder.setLikedIcon();
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(notificationId, parent.parent.holder.item.getType()));
        } else {
            ToastUtils.show(parent.parent.context, "Like failed");
            parent.parent.holder.setUnlikedIcon();
        }
    }
}
