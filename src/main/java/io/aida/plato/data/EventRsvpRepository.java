/*
 * ModelLoader for event RSVPs, backed by an EventRsvpStore. buildUrl places the event id under the
 * feature token, so event 5 gives the feature URL for /events/5/rsvps.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.cache.ModelLoader;
import io.aida.plato.store.EventRsvpStore;

public class EventRsvpRepository extends ModelLoader<EventRsvp> {

    public EventRsvpRepository(Context context, String token, Level level) {
        super(context, token, level, new EventRsvpStore(context, level, AppPrefs.getStoreKey(context), token));
    }

    @Override
    public String buildUrl(String token) {
        return level.getFeatureJsonUrl(this.token, String.format("/events/%s/rsvps", token));
    }
}
