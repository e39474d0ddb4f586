/*
 * Completes the detail screen's unlike, and opacity returns to 1 in every case. On success the
 * stored Like is removed from slideshowsLoader, so the next tap takes the like path; the unliked
 * state is then shown and a PostEvent with the response is posted. Failure only shows a toast,
 * since LikeActionCallback left the liked state shown when it started the unlike.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Like;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class UnlikeResultCallback extends ResultListener<String> {

    final LikeActionCallback parent;
    final Like like;

    UnlikeResultCallback(LikeActionCallback likeActionCallback, Like like) {
        this.parent = likeActionCallback;
        this.like = like;
    }

    @Override
    public void onResult(boolean result, String response) {
        parent.listener.fragment.likeButton.setAlpha(1f);
        if(result) {
            parent.listener.fragment.slideshowsLoader.deleteModel(like);
            parent.listener.fragment.showUnlikedState();
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(response, "Slideshow"));
        } else {
            ToastUtils.show(parent.listener.fragment.context,"Unlike failed");
        }
    }
}
