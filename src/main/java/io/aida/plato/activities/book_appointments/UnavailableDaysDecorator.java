/*
 * Puts a dot in the theme's muted color under each calendar day that has slots but none open.
 * Within days that have slots, this is the exact complement of AvailableDaysDecorator.
 */
package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;

// Marks days that have slots but none of them open.
class UnavailableDaysDecorator implements com.prolificinteractive.materialcalendarview.DayViewDecorator {

    final SelectSlotsFragment fragment;

    UnavailableDaysDecorator(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A fully booked day passes. A day with no slots at all fails the first check and stays
        // undotted, just as it does in AvailableDaysDecorator.
        return this.fragment.slotSchedule.hasSlotsOn(day.getDate()) &&
                !this.fragment.slotSchedule.hasOpenSlotsOn(day.getDate());
    }

    @Override
    public void decorate(com.prolificinteractive.materialcalendarview.DayViewFacade view) {
        // The dot matches the available-day dot in radius 5 and differs only in color, taken from
        // the theme's muted color.
        view.addSpan(new com.prolificinteractive.materialcalendarview.spans.DotSpan(5.0F, this.fragment.themeColors.mutedColor()));
    }
}
