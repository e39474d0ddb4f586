/*
 * Toggles the like on a Post or Notification row. It builds a Like from the user id and item id,
 * checks the type's PostRepository for a stored like, and sends a like or an unlike whose result
 * lands in LikeSuccessCallback or UnlikeCallback.
 */
package io.aida.plato.components.feed;

import io.aida.plato.AppPrefs;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.data.PostRepository;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class LikeCallback implements Action{

    final LikeClickListener parent;

    LikeCallback(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReady() {
        if (parent.holder.item.getType().equals("Post") || parent.holder.item.getType().equals("Notification")) {
            FeedItem item = (FeedItem)parent.holder.item;
            JSONObject json = new JsonBuilder().put("user_id", AppPrefs.getUserId(parent.context)).put("item_id", item.getId()).build();
            Like like = new Like(json);
            PostRepository binder = parent.holder.getBinderForType(parent.holder.item.getType());
            // With no stored like, the icon flips to liked at once and dims to half alpha until
            // the result arrives. An unlike only dims the icon.
            if (binder.find(item.getId()) == null) {
                parent.holder.setLikedIcon();
                parent.holder.likeIcon.setAlpha(0.5f);
                binder.like(item, new LikeSuccessCallback(this, binder, like));
            } else {
                parent.holder.likeIcon.setAlpha(0.5f);
                binder.unlike(item, new UnlikeCallback(this, binder, like));
            }
        }
    }
}
