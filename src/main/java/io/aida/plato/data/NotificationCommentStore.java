/*
 * Supplies PostRepository with the notification endpoints for liking, unliking, commenting and
 * listing comments, with a NotificationCommentCache for storage.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.cache.NotificationCommentCache;

public class NotificationCommentStore extends PostRepository {
    public NotificationCommentStore(Context context, Level level) {
        super(context,
                level,
                new NotificationCommentCache(
                        context,
                        level,
                        AppPrefs.getPreferences(context)));
    }

    @Override
    protected String buildPostUrl(String id) {
        // Example: id 42 becomes notifications/42/like, which Level expands into the full URL. The
        // other builders differ only in the last segment: unlike, comment or comments.
        return this.level.getJsonUrl(String.format("notifications/%s/like", id));
    }

    @Override
    protected String buildDeleteUrl(String id) {
        return this.level.getJsonUrl(String.format("notifications/%s/unlike", id));
    }

    @Override
    protected String buildCreateUrl(String id) {

        return this.level.getJsonUrl(String.format("notifications/%s/comment", id));
    }

    @Override
    protected String buildModelUrl(String id) {
        return this.level.getJsonUrl(String.format("notifications/%s/comments", id));
    }
}
