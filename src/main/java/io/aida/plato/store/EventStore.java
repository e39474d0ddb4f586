package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the calendar events of one EventCalendar feature (the "events" published list),
 * keyed by feature token and level.
 */
public class EventStore extends ContentStore<EventsData> {

    public EventStore(Context context, String token, Level level) {
        super(context, "events", level, token);
    }

    @Override
    public EventsData parse(String response) {
        return new EventsData(toArray(response));
    }
}
