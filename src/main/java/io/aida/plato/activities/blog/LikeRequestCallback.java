/*
 * Handles the server's answer to a like request. The icon returns to full alpha either way. A
 * success records the Like in the store, keeps the liked state and posts a Blog PostEvent on the
 * default EventBus. A failure shows a toast and reverts the card to unliked.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.Like;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.activities.posts.PostEvent;

// like request callback
class LikeRequestCallback extends ResultListener<String> {

    final LikeCheckCallback parent;
    final Like request;

    LikeRequestCallback(LikeCheckCallback parent, Like request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onResult(boolean ok, String msg) {

        parent.parent.holder.likeIcon.setAlpha(1f);

        if (ok) {
            parent.parent.holder.adapter.likeStore.add(request);
            parent.parent.holder.showLikedState();

            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(msg, "Blog"));

        } else {

            ToastUtils.show(parent.parent.holder.adapter.context, "Like failed");
            parent.parent.holder.showUnlikedState();

        }
    }
}
