/*
 * Receives the events for a chosen date. It stores them in the first slot of the array shared with
 * the caller, so the caller can read them later, then has the calendar fragment fill its list with
 * the given date format and refresh. The array needs a length of at least one, and the result flag
 * is not checked.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.assessments.RecordList;
import io.aida.plato.data.ResultListener;

import java.text.SimpleDateFormat;

class EventsDateSelectCallback extends ResultListener<RecordList> {

    final EventCalendarFragment fragment;
    final RecordList[] results;
    final SimpleDateFormat dateFormat;

    EventsDateSelectCallback(EventCalendarFragment fragment, RecordList[] results,
                             SimpleDateFormat dateFormat) {
        this.fragment = fragment;
        this.results = results;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onResult(boolean result, RecordList data) {
        results[0] = data;
        fragment.populateList(dateFormat, results[0]);
        fragment.runRefresh();
    }
}
