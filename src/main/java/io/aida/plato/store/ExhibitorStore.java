package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the exhibitors of one Exhibitors feature (the "exhibitors" published list), keyed
 * by feature token and level.
 */
public class ExhibitorStore extends ContentStore<ExhibitorList> {

    public ExhibitorStore(Context context, String token, Level level) {
        super(context, "exhibitors", level, token);
    }

    @Override
    public ExhibitorList parse(String response) {
        return new ExhibitorList(toArray(response));
    }
}
