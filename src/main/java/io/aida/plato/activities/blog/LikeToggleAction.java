/*
 * Toggles the current user's like on the shown post, choosing like or unlike by whether the local
 * store already has a record for the post.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.AppPrefs;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class LikeToggleAction implements Action {

    final LikeClickListener likeClick;

    LikeToggleAction(LikeClickListener likeClickListener) {
        this.likeClick = likeClickListener;
    }

    @Override
    public void execute() {
        final FeedItem blog = likeClick.fragment.blog;
        // The request pairs the stored user id with the post identity; the callbacks save or
        // remove this same Like locally.
        JSONObject likeRequestJson = new JsonBuilder()
                .put("user_id", AppPrefs.getUserId(likeClick.fragment.getActivity()))
                .put("item_id", blog.getIdentity())
                .build();
        final Like likeRequest = new Like(likeRequestJson);

        // Liking shows the filled heart at once and dims the button to half opacity while waiting;
        // unliking only dims it, and UnlikeCallback swaps the icon when done.
        if (likeClick.fragment.likeStore.get(blog.getIdentity()) == null) {
            likeClick.fragment.showLikedIcon();
            likeClick.fragment.likeButton.setAlpha(0.5f);

            likeClick.fragment.likeStore.like(blog, new LikeCallback(this, likeRequest));
        } else {
            likeClick.fragment.likeButton.setAlpha(0.5f);
            likeClick.fragment.likeStore.unlike(blog, new UnlikeCallback(this, likeRequest));
        }
    }
}
