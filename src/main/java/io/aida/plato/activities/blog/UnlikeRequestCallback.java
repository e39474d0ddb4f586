/*
 * Handles the server's answer to an unlike request. The icon returns to full alpha, and a success
 * drops the Like from the store, shows the unliked state and posts a Blog PostEvent on the default
 * EventBus.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.Like;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.activities.posts.PostEvent;

// unlike request callback

class UnlikeRequestCallback extends ResultListener<String> {

    final LikeCheckCallback parent;
    final Like request;

    UnlikeRequestCallback(LikeCheckCallback parent, Like request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onResult(boolean ok, String msg) {

        parent.parent.holder.likeIcon.setAlpha(1f);

        if (ok) {

            parent.parent.holder.adapter.likeStore.remove(request);
            parent.parent.holder.showUnlikedState();

            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(msg, "Blog"));

        } else {

            // Only a toast is needed here, because the unlike path in LikeCheckCallback left the
            // liked state on screen.
            ToastUtils.show(parent.parent.holder.adapter.context, "Unlike failed");

        }
    }
}
