package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Counter;
import io.aida.plato.store.CounterStore;

/**
 * Counters kept on the device under an id (CountIncrementCallback and CountResetCallback update
 * them after a server action).
 */
public class ModelRepository {

    final CounterStore store;

    public ModelRepository(Context context, Level level, String name) {
        this.store = new CounterStore(context, level, name);
    }

    /**
     * The stored counter of this id, or null.
     */
    public Counter findModel(String id) {
        return store.find(id);
    }
}
