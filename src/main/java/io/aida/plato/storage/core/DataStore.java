package io.aida.plato.storage.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.aida.plato.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * A queue of collected records (analytics points) in the row table. add appends one record;
 * getItems takes every queued record out, oldest first, for one upload batch (AnalyticsRepository
 * adds them back through storeCollected when the batch fails). Subclasses build a record from
 * its JSON text in create.
 */
public abstract class DataStore<T> {

    private final RowTable table;

    /**
     * @param name names the queue within the level, e.g. a feature token ("" for the app-wide one)
     */
    protected DataStore(Context context, Level level, String name) {
        this.table = new RowTable(context, StoreDatabase.name("collected", level, name));
    }

    /**
     * Builds a record from its stored JSON text.
     */
    protected abstract T create(String json);

    /**
     * Appends a record; its toString is stored.
     */
    public void add(T item) {
        table.insert(null, null, item.toString(), false);
    }

    /**
     * Removes and returns every queued record, in the order they were added.
     */
    public ArrayList<T> getItems() {
        ArrayList<T> items = new ArrayList<>();
        SQLiteDatabase db = table.db();
        db.beginTransaction();
        try {
            List<RowTable.Row> rows = table.all();
            for (RowTable.Row row : rows) {
                items.add(create(row.body));
            }
            table.deleteAll();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return items;
    }
}
