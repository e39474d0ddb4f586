/*
 * Toggles the like on a list row's slideshow when AccessChecker runs it. It builds a Like from the
 * stored user id and the item id. It then either uploads a like or saves an unlike through the
 * adapter's repository, and hands the Like to the result callback that finishes the row's UI.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.AppPrefs;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class HolderLikeActionCallback implements Action {

    final HolderLikeClickListener parent;

    HolderLikeActionCallback(HolderLikeClickListener holderLikeClickListener) {
        this.parent = holderLikeClickListener;
    }

    @Override
    public void run() {
        final FeedItem item = parent.holder.slideshow;
        JSONObject object = new JsonBuilder().put("user_id",AppPrefs.getUserId(parent.holder.adapter.context))
                .put("item_id",item.getIdentity()).build();
        Like like = new Like(object);
        final Like like_ = like;
        // no stored like for this item: like it, otherwise unlike it
        if(parent.holder.adapter.itemHelper.findModel(item.getIdentity()) == null) {
            // The liked icon is shown before the request returns; HolderLikeResultCallback puts
            // the unliked icon back if the upload fails.
            parent.holder.showLikedIcon();
            // Half opacity marks the request as pending; the result callback sets it back to 1.
            parent.holder.likeButton.setAlpha(0.5f);
            parent.holder.adapter.itemHelper.uploadModel(item,new HolderLikeResultCallback(this,like_));
        } else {
            // The unlike path dims the button but leaves the icon unchanged here.
            parent.holder.likeButton.setAlpha(0.5f);
            parent.holder.adapter.itemHelper.saveModel(item,new UnlikeCallback(this,like_));
        }
    }
}
