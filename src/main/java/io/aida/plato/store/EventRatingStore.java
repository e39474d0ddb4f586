package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.EventRating;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the event ratings the user gave, one per item id, scoped by user storage key,
 * feature token and level.
 */
public class EventRatingStore extends DataStore<EventRating> {

    public EventRatingStore(Context context, Level level, String storageKey, String token) {
        super(context, "event_ratings", level, storageKey, token);
    }

    @Override
    public EventRating create(long rowId, int state, String json) {
        return new EventRating(StoreJson.toObject(json));
    }
}
