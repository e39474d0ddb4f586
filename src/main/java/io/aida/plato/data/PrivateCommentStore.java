/*
 * Gives PostRepository the endpoints for comments on private messages. Private messages have no
 * like or unlike URL, so those two builders throw a RuntimeException, and any PostRepository path
 * that needs them fails there.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.cache.PrivateCommentCache;

public class PrivateCommentStore extends PostRepository {
    public PrivateCommentStore(Context context, Level level) {
        super(context,
                level,
                new PrivateCommentCache(
                        context,
                        level,
                        "",
                        AppPrefs.getPreferences(context)));
    }

    @Override
    protected String buildPostUrl(String id) {
        throw new RuntimeException("Not valid for private message");
    }

    @Override
    protected String buildDeleteUrl(String id) {
        throw new RuntimeException("Not valid for private message");
    }

    @Override
    protected String buildCreateUrl(String id) {

        // Example: id 12 gives private_messages/12/comment, and the listing builder uses
        // private_messages/12/comments.
        return this.level.getJsonUrl(String.format("private_messages/%s/comment", id));
    }

    @Override
    protected String buildModelUrl(String id) {
        return this.level.getJsonUrl(String.format("private_messages/%s/comments", id));
    }
}
