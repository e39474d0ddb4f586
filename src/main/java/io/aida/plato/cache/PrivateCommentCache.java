package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Like;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the like records of private messages (comments only; likes do not apply), one per
 * item id, scoped by user storage key, token and level.
 */
public class PrivateCommentCache extends DataStore<Like> {

    public PrivateCommentCache(Context context, Level level, String token, String storageKey) {
        super(context, "private_message_comments", level, storageKey, token);
    }

    @Override
    public Like create(long rowId, int state, String json) {
        return new Like(StoreJson.toObject(json));
    }
}
