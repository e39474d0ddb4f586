/*
 * Finishes a like request started by LikeToggleAction and first restores the button's opacity. On
 * success it saves the like locally, keeps the filled heart and updates both counts from the
 * returned post JSON. It then broadcasts that JSON as a "Blog" PostEvent. On failure it shows a
 * toast and puts back the empty heart that LikeToggleAction had shown early.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.Like;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class LikeCallback extends ResultListener<String> {
    final LikeToggleAction parent;
    final Like likeRequest;

    LikeCallback(LikeToggleAction likeToggleAction, Like likeRequest) {
        this.parent = likeToggleAction;
        this.likeRequest = likeRequest;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (parent.likeClick.fragment.isViewReady()) {
            parent.likeClick.fragment.likeButton.setAlpha(1.0f);
            if (success && parent.likeClick.fragment.isViewReady()) {
                // Skipped when the view is gone, so the local store is only updated while the
                // screen is showing.
                parent.likeClick.fragment.likeStore.save(likeRequest);
                parent.likeClick.fragment.showLikedIcon();

                BlogPost blog = new BlogPost(JsonUtils.parse(result));
                parent.likeClick.fragment.likeCount.setText(parent.likeClick.fragment.formatCount(blog.getLikesCount()));
                parent.likeClick.fragment.commentsCount.setText(parent.likeClick.fragment.formatCount(blog.getCommentsCount()));
                // BlogFragment.onEvent receives this as well and rebinds the post from the
                // response.
                de.greenrobot.event.EventBus.getDefault().post(new PostEvent(result, "Blog"));
            } else {
                ToastUtils.show(parent.likeClick.fragment.getActivity(), "Like failed");
                parent.likeClick.fragment.likeButton.setImageBitmap(parent.likeClick.fragment.likeIcon);
            }
        }
    }
}
