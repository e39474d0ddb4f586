/*
 * Finishes an unlike request for a slideshow card. On success it removes the like from the
 * adapter's item helper, shows the unliked icon and posts the returned data as a Slideshow
 * PostEvent. The list and detail fragments parse that event as slideshow JSON. On failure it shows
 * a toast.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.Like;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class UnlikeCallback extends ResultListener<String> {

    final HolderLikeActionCallback callback;
    final Like like;

    UnlikeCallback(HolderLikeActionCallback callback, Like like) {
        this.callback = callback;
        this.like = like;
    }

    @Override
    public void onResult(boolean success, String data) {
        // The like button's alpha goes back to 1 on both outcomes.
        callback.parent.holder.likeButton.setAlpha(1);
        if(success){
            callback.parent.holder.adapter.itemHelper.removeLike(like);
            callback.parent.holder.showUnlikedIcon();

            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(data, "Slideshow"));
        } else {
            ToastUtils.show(callback.parent.holder.adapter.context, "Unlike failed");
        }
    }
}
