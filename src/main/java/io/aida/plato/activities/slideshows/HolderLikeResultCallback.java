/*
 * Finishes a row's like upload, restoring full opacity on the like button whatever the outcome. On
 * success it records the Like in the adapter's repository, so a later findModel for the item is
 * non-null and the next tap unlikes. It also posts a PostEvent with the server response on the
 * default EventBus.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Like;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class HolderLikeResultCallback extends ResultListener<String> {

    final HolderLikeActionCallback parent;
    final Like like;

    HolderLikeResultCallback(HolderLikeActionCallback holderLikeActionCallback, Like like) {
        this.parent = holderLikeActionCallback;
        this.like = like;
    }

    @Override
    public void onResult(boolean result, String response) {
        parent.parent.holder.likeButton.setAlpha(1f);
        if(result) {
            parent.parent.holder.adapter.itemHelper.updateModel(like);
            parent.parent.holder.showLikedIcon();
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(response, "Slideshow"));
        } else {
            ToastUtils.show(parent.parent.holder.adapter.context, "Like failed");
            parent.parent.holder.showUnlikedIcon();
        }
    }
}
