package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SponsorCategory;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the sponsor categories of one Sponsors feature (the "sponsor_categories" published
 * list), keyed by feature token and level.
 */
public class SponsorCategoryStore extends ContentStore<SponsorCategory> {

    public SponsorCategoryStore(Context context, String token, Level level) {
        super(context, "sponsor_categories", level, token);
    }

    @Override
    public SponsorCategory parse(String response) {
        return new SponsorCategory(toArray(response));
    }
}
