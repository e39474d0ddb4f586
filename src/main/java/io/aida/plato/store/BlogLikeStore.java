package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Like;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's likes of blog posts, one per post id, scoped by user storage key,
 * feature token and level.
 */
public class BlogLikeStore extends DataStore<Like> {

    public BlogLikeStore(Context context, Level level, String storageKey, String token) {
        super(context, "blog_likes", level, storageKey, token);
    }

    @Override
    public Like create(long rowId, int state, String json) {
        return new Like(StoreJson.toObject(json));
    }
}
