/*
 * Loads the session list through ContentLoader from the "sessions" path, backed by a SessionStore.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.storage.SessionStore;

public class SessionRepository extends ContentLoader<SessionList> {

    @Override
    protected String getPath() {
        return "sessions";
    }


    public SessionRepository(Context context, String token, Level level) {
        super(context, token, level, new SessionStore(context, token, level));
    }

    @Override
    protected String getAppVersion() {
        return "";
    }
}
