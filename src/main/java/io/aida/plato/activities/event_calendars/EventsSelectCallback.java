/*
 * Receives event records and keeps them in the first slot of the array shared with the caller. It
 * then hands them to the calendar fragment as its events and refreshes. The array needs a length
 * of at least one, and the result flag is not checked.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.assessments.RecordList;
import io.aida.plato.data.ResultListener;

class EventsSelectCallback extends ResultListener<RecordList> {

    final EventCalendarFragment fragment;
    final RecordList[] results;

    EventsSelectCallback(EventCalendarFragment fragment, RecordList[] results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void onResult(boolean result, RecordList data) {
        results[0] = data;
        fragment.setEvents(results[0]);
        fragment.runRefresh();
    }
}
