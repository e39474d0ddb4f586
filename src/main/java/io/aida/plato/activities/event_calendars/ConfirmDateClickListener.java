package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.c.a.e_2;

class ConfirmDateClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    ConfirmDateClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Commit the pending day before setupCalendar runs, so the calendar is rebuilt from the
        // new selectedDate.
        activity.selectedDate = activity.today;
        new e_2(activity.calendarContainer).a(150L).a();
        activity.setupCalendar();
        activity.mask.setVisibility(View.GONE);
    }
}
