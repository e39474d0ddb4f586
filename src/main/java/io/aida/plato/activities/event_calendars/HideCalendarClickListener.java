package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.c.a.e_2;

class HideCalendarClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    HideCalendarClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the picker without copying today into selectedDate, so the pending choice is not
        // applied.
        new e_2(activity.calendarContainer).a(150L).a();
        activity.mask.setVisibility(View.GONE);
    }
}
