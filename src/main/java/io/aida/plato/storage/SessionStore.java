package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Session2;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the agenda sessions of one Agenda feature (the "sessions" published list), keyed by
 * feature token and level.
 */
public class SessionStore extends ContentStore<Session2> {

    public SessionStore(Context context, String token, Level level) {
        super(context, "sessions", level, token);
    }

    @Override
    public Session2 parse(String response) {
        return new Session2(toArray(response));
    }
}
