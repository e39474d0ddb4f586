/*
 * Stores a tapped date in activity.today as the pending choice. The selected flag is ignored, so a
 * deselect also overwrites it, and only ConfirmDateClickListener applies the value.
 */
package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

class DateSelectListener implements OnDateSelectedListener {
    final EventCalendarFragment activity;

    DateSelectListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(MaterialCalendarView view, CalendarDay date, boolean selected) {
        activity.today = date.getDate();
    }
}
