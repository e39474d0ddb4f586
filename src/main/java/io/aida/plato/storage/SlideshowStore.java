package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Like;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's likes of slideshows, one per item id, scoped by user storage key,
 * feature token and level.
 */
public class SlideshowStore extends DataStore<Like> {

    public SlideshowStore(Context context, Level level, String storageKey, String token) {
        super(context, "slideshow_likes", level, storageKey, token);
    }

    @Override
    public Like create(long rowId, int state, String json) {
        return new Like(StoreJson.toObject(json));
    }
}
