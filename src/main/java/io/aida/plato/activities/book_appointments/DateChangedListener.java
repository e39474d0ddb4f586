/*
 * Records each day tapped in the calendar into the fragment's selectedDate. The list does not
 * change until the apply button copies selectedDate into chosenDate and refreshes.
 */
package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

class DateChangedListener implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener {

    final SelectSlotsFragment fragment;

    DateChangedListener(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        this.fragment.selectedDate = date.getDate();
    }
}
