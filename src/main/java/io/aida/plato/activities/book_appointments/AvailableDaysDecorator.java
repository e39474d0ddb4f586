/*
 * Puts a small dot in the theme's highlight color under each calendar day whose slots include at
 * least one still open. The calendar calls shouldDecorate for each day and calls decorate for the
 * days that pass.
 */
package io.aida.plato.activities.book_appointments;

import com.prolificinteractive.materialcalendarview.CalendarDay;

// Marks days that still have open slots.
class AvailableDaysDecorator implements com.prolificinteractive.materialcalendarview.DayViewDecorator {

    final SelectSlotsFragment fragment;

    AvailableDaysDecorator(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Both checks read the fragment's shared slotSchedule as it is when the calendar draws. A
        // day with no slots fails the first check and stays plain. A day whose slots are all taken
        // fails the second check and is left to UnavailableDaysDecorator, so the two dots never
        // land on the same day.
        return this.fragment.slotSchedule.hasSlotsOn(day.getDate()) &&
                this.fragment.slotSchedule.hasOpenSlotsOn(day.getDate());
    }

    @Override
    public void decorate(com.prolificinteractive.materialcalendarview.DayViewFacade view) {
        // The dot radius is 5, and its color is read from the fragment's theme on each call.
        view.addSpan(new com.prolificinteractive.materialcalendarview.spans.DotSpan(5.0F, this.fragment.themeColors.highlightColor()));
    }
}
