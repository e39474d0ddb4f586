package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.IdList;
import io.aida.plato.storage.core.ContentTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

/**
 * Ids of the timeline posts the user deleted, kept as a JSON array per feature token, so the
 * timeline hides them until the server stops returning them.
 */
public class PostIdCache {

    private final ContentTable table;

    public PostIdCache(Context context, String token, Level level) {
        this.table = new ContentTable(context, StoreDatabase.name("deleted_post_ids", level, token));
    }

    /**
     * The stored ids; empty when none are stored.
     */
    public IdList getIds() {
        return new IdList(StoreJson.toArray(table.read()));
    }

    /**
     * getIds under the name PostAttachCallback uses.
     */
    public IdList read() {
        return getIds();
    }

    /**
     * Replaces the stored ids with this JSON array text.
     */
    public void write(String idsJson) {
        table.write(idsJson);
    }

    public void clear() {
        table.delete();
    }
}
