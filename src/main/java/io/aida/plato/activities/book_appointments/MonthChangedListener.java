/*
 * When the calendar pages to another month, stores the date the calendar reports into
 * selectedDate, so pressing apply right after paging uses that date even if no day was tapped.
 */
package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

class MonthChangedListener implements com.prolificinteractive.materialcalendarview.OnMonthChangedListener {

    final SelectSlotsFragment fragment;

    MonthChangedListener(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        this.fragment.selectedDate = date.getDate();
    }
}
