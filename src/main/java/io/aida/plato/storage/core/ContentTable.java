package io.aida.plato.storage.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Key/value access to the content table: one text body per store name. Used by the stores that
 * keep a whole server response (ContentStore) or one small document (ids, collections).
 */
public class ContentTable {

    private final StoreDatabase database;
    private final String storeName;

    public ContentTable(Context context, String storeName) {
        this.database = StoreDatabase.get(context);
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public SQLiteDatabase db() {
        return database.getWritableDatabase();
    }

    /**
     * Returns the stored body, or null when nothing is stored under this name.
     */
    public String read() {
        Cursor cursor = db().query(StoreDatabase.CONTENT_TABLE,
                new String[]{StoreDatabase.COLUMN_BODY},
                StoreDatabase.COLUMN_STORE + " = ?",
                new String[]{storeName}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the stored body.
     */
    public void write(String body) {
        ContentValues values = new ContentValues();
        values.put(StoreDatabase.COLUMN_STORE, storeName);
        values.put(StoreDatabase.COLUMN_BODY, body);
        values.put(StoreDatabase.COLUMN_UPDATED, System.currentTimeMillis());
        db().insertWithOnConflict(StoreDatabase.CONTENT_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete() {
        db().delete(StoreDatabase.CONTENT_TABLE, StoreDatabase.COLUMN_STORE + " = ?", new String[]{storeName});
    }
}
