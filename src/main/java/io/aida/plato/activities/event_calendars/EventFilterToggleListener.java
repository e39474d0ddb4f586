/*
 * Clear-button handler. It drops all selections in the filter adapter, reached through the load
 * callback's fragment, but posts nothing, so the calendar changes only once the filter is applied.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class EventFilterToggleListener implements View.OnClickListener{

    final EventFilterLoadCallback loadCallback;

    EventFilterToggleListener(EventFilterLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        loadCallback.fragment.adapter.resetFilter();
    }
}
