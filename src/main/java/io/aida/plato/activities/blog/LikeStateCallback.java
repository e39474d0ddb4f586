/*
 * Sets a blog card's like icon from the like store: a stored Like for the post's id shows the
 * liked state, and a null lookup shows the unliked state.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;

// like state callback

class LikeStateCallback implements Action {

    final BlogCardViewHolder holder;
    final BlogPost item;

    LikeStateCallback(BlogCardViewHolder holder, BlogPost item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {

        Like like = holder.adapter.likeStore.findByItemId(item.getId());

        if (like != null) {
            holder.showLikedState();
        } else {
            holder.showUnlikedState();
        }
    }
}
