package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

class MonthChangedListener implements com.prolificinteractive.materialcalendarview.aa {

    final SelectSlotsFragment fragment;

    MonthChangedListener(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialCalendarView widget, CalendarDay date) {
        this.fragment.selectedDate = date.e();
    }
}
