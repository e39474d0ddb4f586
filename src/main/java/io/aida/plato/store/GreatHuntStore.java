package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.HuntFeature;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the hunts of one GreatHunt feature (the "great_hunts" published list), keyed by
 * feature token and level.
 */
public class GreatHuntStore extends ContentStore<HuntFeature> {

    public GreatHuntStore(Context context, String token, Level level) {
        super(context, "great_hunts", level, token);
    }

    @Override
    public HuntFeature parse(String response) {
        return new HuntFeature(toArray(response));
    }
}
