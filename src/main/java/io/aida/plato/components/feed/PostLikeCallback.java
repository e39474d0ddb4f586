/*
 * Sets a post row's like icon from holder.newPostBinder(): liked when a Like exists under the
 * post's id, and unliked otherwise. A post without an id leaves the icon as it was.
 */
package io.aida.plato.components.feed;

import io.aida.plato.assessments.Like;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.utils.Action;

class PostLikeCallback implements Action {

    final FeedItemHolder holder;
    final PostItem post;

    PostLikeCallback(FeedItemHolder holder, PostItem post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onReady() {
        if (post.getId() != null) {
            Like like = (Like) holder.newPostBinder().find(post.getId());
            if (like != null) {
                holder.setLikedIcon();
            } else {
                holder.setUnlikedIcon();
            }
        }
    }
}
