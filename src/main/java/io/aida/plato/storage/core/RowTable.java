/*
 * Keeps model rows for one store name inside the row table that every store shares, so each query,
 * update and delete filters on that name and never touches another store's rows. Writes go through
 * values(), and reads go through query(), which always sorts by row id ascending; oldest first
 * therefore means insertion order, and latest takes the last row. A null item id or group key is
 * matched with IS NULL, and whereColumn and argsFor keep the placeholders and arguments in step.
 * The uploaded flag is stored as 1 or 0, and pending returns the rows the server does not have
 * yet.
 */
package io.aida.plato.storage.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Row access to the row table for one store name. Each row holds a model's JSON text under an item
 * id (and, for some stores, a group key), plus whether the server already has it.
 */
public class RowTable {

    /**
     * One stored row.
     */
    public static class Row {
        /**
         * Autoincrement key: it grows with each insert, so it gives insertion order, and update,
         * setUploaded and deleteRow find a row by it.
         */
        public final long rowId;
        public final String groupKey;
        public final String itemId;
        public final String body;
        public final boolean uploaded;

        Row(long rowId, String groupKey, String itemId, String body, boolean uploaded) {
            this.rowId = rowId;
            this.groupKey = groupKey;
            this.itemId = itemId;
            this.body = body;
            this.uploaded = uploaded;
        }
    }

    /**
     * The order here fixes the cursor indexes that query reads: 0 is the row id and 4 is uploaded.
     */
    private static final String[] COLUMNS = {
            StoreDatabase.COLUMN_ROW_ID,
            StoreDatabase.COLUMN_GROUP,
            StoreDatabase.COLUMN_ITEM,
            StoreDatabase.COLUMN_BODY,
            StoreDatabase.COLUMN_UPLOADED
    };

    private final StoreDatabase database;
    private final String storeName;

    public RowTable(Context context, String storeName) {
        this.database = StoreDatabase.get(context);
        this.storeName = storeName;
    }

    public SQLiteDatabase db() {
        return database.getWritableDatabase();
    }

    /**
     * Returns the new row id, or -1 if SQLite could not insert the row.
     */
    public long insert(String groupKey, String itemId, String body, boolean uploaded) {
        return db().insert(StoreDatabase.ROW_TABLE, null, values(groupKey, itemId, body, uploaded));
    }

    /**
     * Overwrites every column of the row, including its group key and updated time; a row id from
     * another store matches nothing.
     */
    public void update(long rowId, String groupKey, String itemId, String body, boolean uploaded) {
        db().update(StoreDatabase.ROW_TABLE, values(groupKey, itemId, body, uploaded),
                StoreDatabase.COLUMN_STORE + " = ? AND " + StoreDatabase.COLUMN_ROW_ID + " = ?",
                new String[]{storeName, String.valueOf(rowId)});
    }

    /**
     * Writes the row of this item id, replacing any earlier rows of the same id.
     */
    public long replace(String itemId, String body, boolean uploaded) {
        SQLiteDatabase db = db();
        // The delete and the insert commit together, so a failed insert leaves the old rows in
        // place. For example, item "7" with rows 3 and 5 ends with a single new, higher-numbered
        // row.
        db.beginTransaction();
        try {
            deleteItem(itemId);
            long rowId = insert(null, itemId, body, uploaded);
            db.setTransactionSuccessful();
            return rowId;
        } finally {
            db.endTransaction();
        }
    }

    public void setUploaded(long rowId, boolean uploaded) {
        ContentValues values = new ContentValues();
        values.put(StoreDatabase.COLUMN_UPLOADED, uploaded ? 1 : 0);
        db().update(StoreDatabase.ROW_TABLE, values,
                StoreDatabase.COLUMN_STORE + " = ? AND " + StoreDatabase.COLUMN_ROW_ID + " = ?",
                new String[]{storeName, String.valueOf(rowId)});
    }

    /**
     * Marks every row of this item id whose body equals the given text as uploaded.
     */
    public void setUploaded(String itemId, String body) {
        ContentValues values = new ContentValues();
        values.put(StoreDatabase.COLUMN_UPLOADED, 1);
        // The body must equal the given text exactly, so a row that changed after it was sent
        // stays pending.
        if (itemId == null) {
            db().update(StoreDatabase.ROW_TABLE, values,
                    StoreDatabase.COLUMN_STORE + " = ? AND " + StoreDatabase.COLUMN_ITEM + " IS NULL AND "
                            + StoreDatabase.COLUMN_BODY + " = ?",
                    new String[]{storeName, body});
        } else {
            db().update(StoreDatabase.ROW_TABLE, values,
                    StoreDatabase.COLUMN_STORE + " = ? AND " + StoreDatabase.COLUMN_ITEM + " = ? AND "
                            + StoreDatabase.COLUMN_BODY + " = ?",
                    new String[]{storeName, itemId, body});
        }
    }

    public void deleteRow(long rowId) {
        db().delete(StoreDatabase.ROW_TABLE,
                StoreDatabase.COLUMN_STORE + " = ? AND " + StoreDatabase.COLUMN_ROW_ID + " = ?",
                new String[]{storeName, String.valueOf(rowId)});
    }

    public void deleteItem(String itemId) {
        db().delete(StoreDatabase.ROW_TABLE, whereColumn(StoreDatabase.COLUMN_ITEM, itemId), argsFor(itemId));
    }

    /**
     * Clears only this store's rows, not the whole table.
     */
    public void deleteAll() {
        db().delete(StoreDatabase.ROW_TABLE, StoreDatabase.COLUMN_STORE + " = ?", new String[]{storeName});
    }

    /**
     * Every row of this store, oldest first.
     */
    public List<Row> all() {
        return query(StoreDatabase.COLUMN_STORE + " = ?", new String[]{storeName});
    }

    public List<Row> byItem(String itemId) {
        return query(whereColumn(StoreDatabase.COLUMN_ITEM, itemId), argsFor(itemId));
    }

    /**
     * The row of this item id written last (what a store reads back as the item), or null when
     * the item has no row.
     */
    public Row latest(String itemId) {
        List<Row> rows = byItem(itemId);
        // Rows come back in ascending row id, so the last element is the one inserted most
        // recently.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    public List<Row> byGroup(String groupKey) {
        return query(whereColumn(StoreDatabase.COLUMN_GROUP, groupKey), argsFor(groupKey));
    }

    /**
     * "store = ? AND column = ?", or "... IS NULL" for a null value (SQLite binds no null text).
     */
    private static String whereColumn(String column, String value) {
        // For example, ("item_id", null) gives "store = ? AND item_id IS NULL" with args {store},
        // and ("item_id", "7") ends in "item_id = ?" with args {store, "7"}.
        return StoreDatabase.COLUMN_STORE + " = ? AND " + column + (value == null ? " IS NULL" : " = ?");
    }

    private String[] argsFor(String value) {
        return value == null ? new String[]{storeName} : new String[]{storeName, value};
    }

    public List<Row> pending() {
        return query(StoreDatabase.COLUMN_STORE + " = ? AND " + StoreDatabase.COLUMN_UPLOADED + " = 0",
                new String[]{storeName});
    }

    private List<Row> query(String selection, String[] args) {
        List<Row> rows = new ArrayList<>();
        Cursor cursor = db().query(StoreDatabase.ROW_TABLE, COLUMNS, selection, args, null, null,
                StoreDatabase.COLUMN_ROW_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // uploaded is stored as 1 or 0, so any non-zero value reads as true.
                rows.add(new Row(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4) != 0));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private ContentValues values(String groupKey, String itemId, String body, boolean uploaded) {
        ContentValues values = new ContentValues();
        values.put(StoreDatabase.COLUMN_STORE, storeName);
        values.put(StoreDatabase.COLUMN_GROUP, groupKey);
        values.put(StoreDatabase.COLUMN_ITEM, itemId);
        values.put(StoreDatabase.COLUMN_BODY, body);
        values.put(StoreDatabase.COLUMN_UPLOADED, uploaded ? 1 : 0);
        // Set on each insert and update; no query in this class reads it.
        values.put(StoreDatabase.COLUMN_UPDATED, System.currentTimeMillis());
        return values;
    }
}
