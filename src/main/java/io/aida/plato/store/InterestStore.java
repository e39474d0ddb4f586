package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Interests;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

/**
 * One user's chosen interests, kept as a single row that stays pending until the upload to the
 * server succeeds (markSynced).
 */
public class InterestStore {

    private final RowTable table;
    private final String userId;

    public InterestStore(Context context, Level level, String userId) {
        this.table = new RowTable(context, StoreDatabase.name("interests", level, userId));
        this.userId = userId;
    }

    /**
     * Replaces the stored interests; they are pending until markSynced.
     */
    public void save(String interestsJson) {
        table.replace(userId, interestsJson, false);
    }

    /**
     * The stored interests, or empty interests when none were chosen.
     */
    public Interests load() {
        RowTable.Row row = table.latest(userId);
        if (row == null) {
            return new Interests();
        }
        return new Interests(StoreJson.toArray(row.body));
    }

    /**
     * The stored interests if they are not uploaded yet, otherwise null.
     */
    public Interests getPending() {
        RowTable.Row row = table.latest(userId);
        if (row == null || row.uploaded) {
            return null;
        }
        return new Interests(StoreJson.toArray(row.body));
    }

    public void markSynced() {
        for (RowTable.Row row : table.byItem(userId)) {
            table.setUploaded(row.rowId, true);
        }
    }
}
