package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.store.BlogLikeStore;

/**
 * Like, unlike, comment and comment-list endpoints for the blog posts of one Blogs feature, with
 * the user's likes kept in a BlogLikeStore. Every URL is under the feature token.
 */
public class BlogStore extends CommentRepository {

    public BlogStore(Context context, Level level, String token) {
        super(context, level, token, new BlogLikeStore(context, level, AppPrefs.getStorageKey(context), token));
    }

    /**
     * Example: post "3" gives "blogs/3/like".
     */
    @Override
    protected String buildPostUrl(String blogId) {
        return level.getJsonUrl(parentId, String.format("blogs/%s/like", blogId));
    }

    @Override
    protected String buildDeleteUrl(String blogId) {
        return level.getJsonUrl(parentId, String.format("blogs/%s/unlike", blogId));
    }

    @Override
    protected String buildCreateUrl(String blogId) {
        return level.getJsonUrl(parentId, String.format("blogs/%s/comment", blogId));
    }

    @Override
    protected String buildModelUrl(String blogId) {
        return level.getJsonUrl(parentId, String.format("blogs/%s/comments", blogId));
    }
}
