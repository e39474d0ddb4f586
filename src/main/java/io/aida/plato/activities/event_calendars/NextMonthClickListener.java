/*
 * Moves selectedDate forward one month using java.util.Calendar and then rebuilds the calendar
 * through setupCalendar.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

class NextMonthClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    NextMonthClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = CalendarDay.from(activity.selectedDate).getCalendar();
        // Calendar clamps the day to the new month's length, so January 31 plus one month gives
        // February 28, or 29 in a leap year.
        calendar.add(Calendar.MONTH, 1);
        activity.selectedDate = CalendarDay.from(calendar).getDate();
        activity.setupCalendar();
    }
}
