/*
 * Receives the filtered event data, keeps it in the first slot of the shared array, passes it to
 * the calendar fragment as its events and refreshes. The event data is stored as a record list,
 * which requires EventsData to be a RecordList subtype. The result flag is not checked.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.data.ResultCallback;

class EventsFilterDataCallback extends ResultCallback<EventsData> {

    final EventCalendarFragment fragment;
    final RecordList[] results;

    EventsFilterDataCallback(EventCalendarFragment fragment, BaseFragment owner, RecordList[] results){
        super(owner);
        this.results = results;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, EventsData data) {
        results[0] = data;
        fragment.setEvents(results[0]);
        fragment.runRefresh();
    }
}
