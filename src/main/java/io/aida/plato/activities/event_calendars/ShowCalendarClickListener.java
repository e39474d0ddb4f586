package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.c.a.c_2;

class ShowCalendarClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    ShowCalendarClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the picker and shows the mask; both the hide and confirm paths set the mask back
        // to GONE.
        new c_2(activity.calendarContainer).a(150L).a();
        activity.mask.setVisibility(View.VISIBLE);
    }
}
