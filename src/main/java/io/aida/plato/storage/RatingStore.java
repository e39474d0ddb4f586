package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Rating;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the session ratings the user gave, one per item id, scoped by user storage key,
 * feature token and level.
 */
public class RatingStore extends DataStore<Rating> {

    public RatingStore(Context context, Level level, String storageKey, String token) {
        super(context, "session_ratings", level, storageKey, token);
    }

    @Override
    public Rating create(long rowId, int state, String json) {
        return new Rating(StoreJson.toObject(json));
    }
}
