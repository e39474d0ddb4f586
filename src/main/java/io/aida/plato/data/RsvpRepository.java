/*
 * Loads RSVPs through ModelLoader, backed by an RsvpStore keyed by the app's storage key and the
 * token.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.Rsvp;
import io.aida.plato.cache.ModelLoader;
import io.aida.plato.storage.RsvpStore;

public class RsvpRepository extends ModelLoader<Rsvp> {

    public RsvpRepository(Context context, String token, Level level) {
        super(context, token, level, new RsvpStore(context, level, AppPrefs.getStorageKey(context), token));
    }

    @Override
    public String buildPageUrl(String sessionId) {
        return level.getJsonUrl(token, String.format("/sessions/%s/rsvps", sessionId));
    }
}
