package io.aida.plato.activities.event_calendars;

import io.aida.plato.data.ResponseCallback;

/**
 * Closes the activity whatever the result, with finish running before afterFinish.
 */
class EventsFilterSaveCallback extends ResponseCallback<Object> {

    final EventsFilterModalActivity activity;

    EventsFilterSaveCallback(EventsFilterModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, Object data) {
        activity.finish();
        activity.afterFinish();
    }
}
