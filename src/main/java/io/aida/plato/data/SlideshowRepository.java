/*
 * Handles likes and comments on slideshows through CommentRepository. Only the URLs change here,
 * and each one nests the slideshow id under "slideshows".
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.storage.SlideshowStore;

public class SlideshowRepository extends CommentRepository {

    public SlideshowRepository(Context context, Level level, String token) {
        // The store is keyed by the app's storage key as well as the token.
        super(context, level, token, new SlideshowStore(context, level, AppPrefs.getStorageKey(context),
                token));
    }

    @Override
    protected String buildPostUrl(String id) {
        return level.getJsonUrl(String.format("slideshows/%s/like", id));
    }

    @Override
    protected String buildDeleteUrl(String id) {
        return level.getJsonUrl(String.format("slideshows/%s/unlike", id));
    }

    @Override
    protected String buildCreateUrl(String id) {
        return level.getJsonUrl(String.format("slideshows/%s/comment", id));
    }

    @Override
    protected String buildModelUrl(String id) {
        return level.getJsonUrl(String.format("slideshows/%s/comments", id));
    }
}
