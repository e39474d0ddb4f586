/*
 * Loads sponsor categories through ContentLoader from the "sponsor_categories" path, backed by a
 * SponsorCategoryStore built from the same context, token and level.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SponsorCategory;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.storage.SponsorCategoryStore;

public class SponsorCategoryRepository extends ContentLoader<SponsorCategory> {

    public SponsorCategoryRepository(Context context, String token, Level level) {
        super(context, token, level, new SponsorCategoryStore(context, token, level));
    }

    @Override
    protected String getPath() {
        return "sponsor_categories";
    }
}
