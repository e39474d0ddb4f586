/*
 * Applies refreshed event data to EventCalendarFragment only when the fetch succeeded and the view
 * is ready.
 */
package io.aida.plato.activities.event_calendars;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.assessments.EventsData;
import io.aida.plato.data.ResultListener;

class EventUpdateCallback extends ResultListener<EventsData> {
    final EventCalendarFragment activity;

    EventUpdateCallback(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, EventsData data) {
        if (success && activity.isViewReady()) {
            try {
                // The equals comparison skips loadEvents when the data matches the current list.
                // An IllegalStateException raised here is logged to Crashlytics instead of
                // propagating.
                if (!activity.eventList.equals(data)) {
                    activity.eventList = data;
                    activity.loadEvents();
                }
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }
    }
}
