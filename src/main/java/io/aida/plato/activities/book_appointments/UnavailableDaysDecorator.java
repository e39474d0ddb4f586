package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;

// Marks days that have slots but none of them open.
class UnavailableDaysDecorator implements com.prolificinteractive.materialcalendarview.l {

    final SelectSlotsFragment fragment;

    UnavailableDaysDecorator(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(CalendarDay day) {
        // The complement within days that have slots. Days with no slots match neither decorator
        // and stay undecorated.
        return this.fragment.slotSchedule.hasSlotsOn(day.e()) &&
                !this.fragment.slotSchedule.hasOpenSlotsOn(day.e());
    }

    @Override
    public void a(com.prolificinteractive.materialcalendarview.m view) {
        view.a(new com.prolificinteractive.materialcalendarview.b.a_2(5.0F, this.fragment.themeColors.mutedColor()));
    }
}
