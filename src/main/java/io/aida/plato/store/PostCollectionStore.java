package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PostCollection;
import io.aida.plato.storage.core.ContentTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

/**
 * Each user's own posts kept on the device (e.g. photos still being sent), which the timeline
 * shows ahead of the server's items until the server returns them.
 */
public class PostCollectionStore {

    private final Context context;
    private final Level level;

    public PostCollectionStore(Context context, Level level) {
        this.context = context;
        this.level = level;
    }

    /**
     * The stored collection of this user, or an empty one.
     */
    public PostCollection getCollection(String userId) {
        String body = new ContentTable(context, StoreDatabase.name("post_collections", level, userId)).read();
        if (body == null) {
            return new PostCollection();
        }
        return new PostCollection(StoreJson.toArray(body));
    }
}
