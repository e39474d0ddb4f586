/*
 * When saving the filter reports back, whether it succeeded or not, the modal activity is finished
 * first and its afterFinish hook runs afterwards.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.data.ResultListener;

class EventsFilterSaveCallback extends ResultListener<Object> {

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
