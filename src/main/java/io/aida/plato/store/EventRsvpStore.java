package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's event RSVPs, one per item id, scoped by user storage key, feature token
 * and level.
 */
public class EventRsvpStore extends DataStore<EventRsvp> {

    public EventRsvpStore(Context context, Level level, String storageKey, String token) {
        super(context, "event_rsvps", level, storageKey, token);
    }

    @Override
    public EventRsvp create(long rowId, int state, String json) {
        return new EventRsvp(StoreJson.toObject(json));
    }
}
