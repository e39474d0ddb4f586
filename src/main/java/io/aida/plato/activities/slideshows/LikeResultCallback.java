/*
 * Completes the detail screen's like upload, and opacity goes back to 1 in every case. On success
 * the Like is stored in slideshowsLoader, so the next tap takes the unlike path, the liked state
 * is shown and a PostEvent with the response is posted. On failure "Like failed" is shown and the
 * early liked state is undone.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Like;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class LikeResultCallback extends ResultListener<String> {

    final LikeActionCallback parent;
    final Like like;

    LikeResultCallback(LikeActionCallback likeActionCallback, Like like) {
        this.parent = likeActionCallback;
        this.like = like;
    }

    @Override
    public void onResult(boolean result, String response) {
        parent.listener.fragment.likeButton.setAlpha(1f);
        if(result) {
            parent.listener.fragment.slideshowsLoader.updateModel(like);
            parent.listener.fragment.showLikedState();
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(response, "Slideshow"));
        } else {
            ToastUtils.show(parent.listener.fragment.context, "Like failed");
            parent.listener.fragment.showUnlikedState();
        }
    }
}
