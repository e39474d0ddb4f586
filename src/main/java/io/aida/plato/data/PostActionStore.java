/*
 * Gives CommentRepository the post endpoints for liking, unliking, commenting, listing comments
 * and the post itself. Each is resolved under the token held by this store.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.cache.PostActionCache;

public class PostActionStore extends CommentRepository {

    /** The feature token: the parent id handed to CommentRepository. */
    private final String token = parentId;

    public PostActionStore(Context context, Level level, String token) {
        // PostActionCache receives the same token that the URLs below are built with.
        super(context, level, token, new PostActionCache(
                context,
                level,
                AppPrefs.getPreferences(context),
                token
        ));
    }

    @Override
    protected String buildPostUrl(String postId) {
        // Example: post id 7 gives posts/7/like, which Level expands under the token. The other
        // builders change only the suffix, and buildUnsupportedUrl drops it.
        return level.getJsonUrl(token, String.format("posts/%s/like", postId));
    }

    @Override
    protected String buildDeleteUrl(String postId) {
        return level.getJsonUrl(token, String.format("posts/%s/unlike", postId));
    }

    @Override
    protected String buildCreateUrl(String postId) {
        return level.getJsonUrl(token, String.format("posts/%s/comment", postId));
    }

    @Override
    protected String buildModelUrl(String postId) {
        return level.getJsonUrl(token, String.format("posts/%s/comments", postId));
    }

    @Override
    protected String buildUnsupportedUrl(String postId) {
        return level.getJsonUrl(token, String.format("posts/%s", postId));
    }
}
