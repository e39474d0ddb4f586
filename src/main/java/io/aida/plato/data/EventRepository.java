/*
 * ContentLoader for a feature's events, kept in an EventStore under the path events. It overrides
 * getAppVersion to return an empty string.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.EventStore;

public class EventRepository extends ContentLoader<EventsData> {

    @Override
    protected String getPath() {
        return "events";
    }

    public EventRepository(Context context, String token, Level level) {
        super(context, token, level, new EventStore(context, token, level));
    }

    @Override
    protected String getAppVersion() {
        return "";
    }
}
