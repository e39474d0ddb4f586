package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Counter;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts kept on the device, one row per id ({"id", "count"}), in a store named by the caller.
 */
public class CounterStore {

    private final RowTable table;

    public CounterStore(Context context, Level level, String name) {
        this.table = new RowTable(context, StoreDatabase.name("counters", level, name));
    }

    /**
     * The stored counter of this id, or null.
     */
    public Counter find(String id) {
        RowTable.Row row = table.latest(id);
        if (row == null) {
            return null;
        }
        return new Counter(StoreJson.toObject(row.body));
    }

    /**
     * Stores the counter with the new count.
     */
    public void updateCount(Counter counter, int count) {
        JSONObject json = StoreJson.toObject(counter.toString());
        try {
            json.put("count", count);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        table.replace(counter.getId(), json.toString(), true);
    }
}
