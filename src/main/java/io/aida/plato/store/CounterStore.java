package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Counter;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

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
        List<RowTable.Row> rows = table.byItem(id);
        if (rows.isEmpty()) {
            return null;
        }
        return new Counter(StoreJson.toObject(rows.get(rows.size() - 1).body));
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
