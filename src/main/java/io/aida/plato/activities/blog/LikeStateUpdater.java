/*
 * Sets the like button to the filled or empty heart depending on whether the local like store
 * holds a record for the shown post's identity; bindBlog runs it through AccessChecker.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.Like;
import io.aida.plato.utils.Action;

class LikeStateUpdater implements Action {

    final BlogFragment fragment;

    LikeStateUpdater(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        Like like = (Like) fragment.likeStore.get(fragment.blog.getIdentity());
        if (like != null) {
            fragment.showLikedIcon();
        } else {
            fragment.showLikeIcon();
        }
    }
}
