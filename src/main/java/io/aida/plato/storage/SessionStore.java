package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the agenda sessions of one Agenda feature (the "sessions" published list), keyed by
 * feature token and level.
 */
public class SessionStore extends ContentStore<SessionList> {

    public SessionStore(Context context, String token, Level level) {
        super(context, "sessions", level, token);
    }

    @Override
    public SessionList parse(String response) {
        return new SessionList(toArray(response));
    }
}
