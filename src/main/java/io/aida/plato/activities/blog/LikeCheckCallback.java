/*
 * Toggles the like on a blog card. It looks the card item up in the adapter's like store, then
 * sends either a like or an unlike request, handing the matching result callback a Like built from
 * the current user id and item id.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.AppPrefs;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.Action;

import org.json.JSONObject;

// like check callback

class LikeCheckCallback implements Action {

    final BlogCardLikeClickListener parent;

    LikeCheckCallback(BlogCardLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        FeedItem item = parent.holder.item;

        JSONObject data = new JsonBuilder().put("user_id", AppPrefs.getUserId(parent.holder.adapter.context)).put("item_id", item.getId()).build();

        Like request = new Like(data);

        boolean liked = (parent.holder.adapter.likeStore.findByItemId(item.getId())
                == null) ? false : true;

        if (!liked) {

            // The liked state is shown before the server answers, and LikeRequestCallback reverts
            // it on failure. The half alpha marks a request in flight until a callback restores it
            // to 1.
            parent.holder.showLikedState();
            parent.holder.likeIcon.setAlpha(0.5f);

            parent.holder.adapter.likeStore.like(item, new LikeRequestCallback(this, request));

        } else {

            parent.holder.likeIcon.setAlpha(0.5f);

            parent.holder.adapter.likeStore.unlike(item, new UnlikeRequestCallback(this, request));
        }
    }
}
