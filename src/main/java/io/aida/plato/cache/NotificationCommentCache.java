package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Like;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's likes of notifications, one per notification id, scoped by user
 * storage key and level.
 */
public class NotificationCommentCache extends DataStore<Like> {

    public NotificationCommentCache(Context context, Level level, String storageKey) {
        super(context, "notification_likes", level, storageKey);
    }

    @Override
    public Like create(long rowId, int state, String json) {
        return new Like(StoreJson.toObject(json));
    }
}
