/*
 * Toggles the like on the slideshow in a SlideshowDetailFragment, working through the fragment's
 * slideshowsLoader and like-state methods. A Like is built from the stored user id and the item
 * id. It goes to LikeResultCallback after an upload, or to UnlikeResultCallback after a save.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.AppPrefs;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class LikeActionCallback implements Action {

    final LikeClickListener listener;

    LikeActionCallback(LikeClickListener likeClickListener) {
        this.listener = likeClickListener;
    }

    @Override
    public void run() {
        final FeedItem item = listener.fragment.slideshow;
        JSONObject object = new JsonBuilder().put("user_id",AppPrefs.getUserId(listener.fragment.context))
                .put("item_id",item.getIdentity()).build();
        final Like like = new Like(object);
        // no stored like for this item: like it, otherwise unlike it
        if(listener.fragment.slideshowsLoader.findModel(item.getIdentity()) == null) {
            // The liked state is shown before the server answers; LikeResultCallback reverts to
            // the unliked state on failure.
            listener.fragment.showLikedState();
            listener.fragment.likeButton.setAlpha(0.5f);
            listener.fragment.slideshowsLoader.uploadModel(item,new LikeResultCallback(this, like));
        }
        else {
            // Half opacity marks the pending request and both result callbacks reset it to 1; the
            // liked state stays shown until the unlike succeeds.
            listener.fragment.likeButton.setAlpha(0.5f);
            listener.fragment.slideshowsLoader.saveModel(item,new UnlikeResultCallback(this, like));
        }
    }
}
