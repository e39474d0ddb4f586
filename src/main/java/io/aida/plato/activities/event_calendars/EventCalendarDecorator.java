/*
 * Marks calendar days that appear in a record list with a small dot in the material calendar view.
 * The view asks shouldDecorate about each day and applies decorate to every day that passes.
 */
package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.aida.plato.assessments.RecordList;

/**
 * Decorates each day that selectedDates contains. The day check uses hasDate on the day's date.
 */
class EventCalendarDecorator implements com.prolificinteractive.materialcalendarview.DayViewDecorator {

    final EventCalendarFragment fragment;
    final RecordList selectedDates;

    EventCalendarDecorator(EventCalendarFragment fragment, RecordList selectedDates) {
        this.fragment = fragment;
        this.selectedDates = selectedDates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return selectedDates.hasDate(calendarDay.getDate());
    }

    @Override
    public void decorate(com.prolificinteractive.materialcalendarview.DayViewFacade dayViewFacade) {
        // The dot color is read from the fragment's theme when decorate runs, and 5 is the dot
        // radius.
        dayViewFacade.addSpan(new com.prolificinteractive.materialcalendarview.spans.DotSpan(5, fragment.themeColors.getSecondaryColor()));
    }
}
