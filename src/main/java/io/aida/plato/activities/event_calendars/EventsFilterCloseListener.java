package io.aida.plato.activities.event_calendars;

import android.view.View;

/**
 * A close tap calls hideFilter on the calendar fragment.
 */
class EventsFilterCloseListener implements View.OnClickListener{

    final EventsFilterShowListener listener;

    EventsFilterCloseListener(EventsFilterShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.fragment.hideFilter();
    }

}
