package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Rsvp;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's session RSVPs, one per item id, scoped by user storage key, feature
 * token and level.
 */
public class RsvpStore extends DataStore<Rsvp> {

    public RsvpStore(Context context, Level level, String storageKey, String token) {
        super(context, "session_rsvps", level, storageKey, token);
    }

    @Override
    public Rsvp create(long rowId, int state, String json) {
        return new Rsvp(StoreJson.toObject(json));
    }
}
