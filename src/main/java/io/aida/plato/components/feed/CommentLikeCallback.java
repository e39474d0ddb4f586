/*
 * Sets a comment row's like icon from the like store: a Like found in holder.postBinder under the
 * comment's id shows liked, and none shows unliked.
 */
package io.aida.plato.components.feed;

import io.aida.plato.assessments.CommentItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;

class CommentLikeCallback implements Action {
    final FeedItemHolder holder;
    final CommentItem item;

    CommentLikeCallback(FeedItemHolder holder, CommentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onReady() {
        Like like = (Like) holder.postBinder.find(item.getId());
        if (like != null) {
            holder.setLikedIcon();
        } else {
            holder.setUnlikedIcon();
        }
    }
}
