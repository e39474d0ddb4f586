/*
 * Finishes an unlike request from LikeToggleAction. The button's opacity is restored. On success
 * the like record is removed, the empty heart shown, both counts updated from the returned post,
 * and a "Blog" PostEvent posted with the response.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.Like;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class UnlikeCallback extends ResultListener<String> {
    final LikeToggleAction parent;
    final Like unlikeRequest;

    UnlikeCallback(LikeToggleAction likeToggleAction, Like unlikeRequest) {
        this.parent = likeToggleAction;
        this.unlikeRequest = unlikeRequest;
    }

    @Override
    public void onResult(boolean success, String result) {
        // If the view is gone, nothing happens, including removing the record from the local
        // store.
        if (parent.likeClick.fragment.isViewReady()) {
            parent.likeClick.fragment.likeButton.setAlpha(1.0f);
            if (success && parent.likeClick.fragment.isViewReady()) {
                parent.likeClick.fragment.likeStore.remove(unlikeRequest);
                parent.likeClick.fragment.showLikeIcon();

                BlogPost blog = new BlogPost(JsonUtils.parse(result));
                parent.likeClick.fragment.likeCount.setText(parent.likeClick.fragment.formatCount(blog.getLikesCount()));
                parent.likeClick.fragment.commentsCount.setText(parent.likeClick.fragment.formatCount(blog.getCommentsCount()));
                de.greenrobot.event.EventBus.getDefault().post(new PostEvent(result, "Blog"));
            } else {
                // The icon is left as it was; LikeToggleAction did not swap it when unliking, so
                // it still shows the filled heart.
                ToastUtils.show(parent.likeClick.fragment.getActivity(), "Unlike failed");
            }
        }
    }
}
