/*
 * When the user pages to another month, stores the date the calendar widget reports in
 * activity.today. That is the pending value ConfirmDateClickListener later copies into
 * selectedDate.
 */
package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

class DateChangeListener implements OnMonthChangedListener {
    final EventCalendarFragment activity;

    DateChangeListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        activity.today = date.getDate();
    }
}
