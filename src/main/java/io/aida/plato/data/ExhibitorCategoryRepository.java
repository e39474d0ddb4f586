/*
 * ContentLoader for a feature's exhibitor categories. It adds only the path exhibitor_categories
 * and an ExhibitorCategoryStore; the rest is inherited from ContentLoader.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ExhibitorCategories;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.ExhibitorCategoryStore;

public class ExhibitorCategoryRepository extends ContentLoader<ExhibitorCategories> {

    @Override
    protected String getPath() {
        return "exhibitor_categories";
    }

    public ExhibitorCategoryRepository(Context context, String token, Level level) {
        super(context, token, level, new ExhibitorCategoryStore(context, token, level));
    }
}
