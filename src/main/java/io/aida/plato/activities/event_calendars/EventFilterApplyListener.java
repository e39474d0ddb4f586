/*
 * Apply-button handler for the filter panel. It posts an EventConfig on the default EventBus with
 * the adapter's current categories and locations, read through the getters at click time.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class EventFilterApplyListener implements View.OnClickListener{

    final EventFilterFragment fragment;

    EventFilterApplyListener(EventFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // post the selected filter
        de.greenrobot.event.EventBus.getDefault().post(new EventConfig(fragment.adapter.getSelectedCategories(),
                fragment.adapter.getSelectedLocations()));
    }
}
