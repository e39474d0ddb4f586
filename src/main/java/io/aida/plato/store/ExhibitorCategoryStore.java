package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ExhibitorCategories;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the exhibitor categories of one Exhibitors feature (the "exhibitor_categories"
 * published list), keyed by feature token and level.
 */
public class ExhibitorCategoryStore extends ContentStore<ExhibitorCategories> {

    public ExhibitorCategoryStore(Context context, String token, Level level) {
        super(context, "exhibitor_categories", level, token);
    }

    @Override
    public ExhibitorCategories parse(String response) {
        return new ExhibitorCategories(toArray(response));
    }
}
