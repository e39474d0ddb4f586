/*
 * Receives event data for EventCalendarFragment and stores it in slot 0 of the shared one-element
 * array so its creator can read the latest result. It then fills the list using the given date
 * format and refreshes.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.data.ResultCallback;

import java.text.SimpleDateFormat;

class EventDateCallback extends ResultCallback<EventsData> {
    final EventCalendarFragment activity;
    final RecordList[] events;
    final SimpleDateFormat dateFormat;

    EventDateCallback(EventCalendarFragment activity, BaseFragment baseFragment, RecordList[] events, SimpleDateFormat dateFormat) {
        super(baseFragment);
        this.activity = activity;
        this.events = events;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onResult(boolean cached, EventsData data) {
        // Slot 0 must be written first because populateList is handed the value read back from it.
        events[0] = data;
        activity.populateList(dateFormat, events[0]);
        activity.runRefresh();
    }
}
