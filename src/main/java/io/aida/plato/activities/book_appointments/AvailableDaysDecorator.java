package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;

// Marks days that still have open slots.
class AvailableDaysDecorator implements com.prolificinteractive.materialcalendarview.l {

    final SelectSlotsFragment fragment;

    AvailableDaysDecorator(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean a(CalendarDay day) {
        return this.fragment.slotSchedule.hasSlotsOn(day.e()) &&
                this.fragment.slotSchedule.hasOpenSlotsOn(day.e());
    }

    @Override
    public void a(com.prolificinteractive.materialcalendarview.m view) {
        view.a(new com.prolificinteractive.materialcalendarview.b.a_2(5.0F, this.fragment.themeColors.highlightColor()));
    }
}
