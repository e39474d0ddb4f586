package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.aida.plato.assessments.RecordList;

/**
 * Decorates each day that selectedDates contains. The day check uses hasDate on calendarDay.e().
 */
class EventCalendarDecorator implements com.prolificinteractive.materialcalendarview.l {

    final EventCalendarFragment fragment;
    final RecordList selectedDates;

    EventCalendarDecorator(EventCalendarFragment fragment, RecordList selectedDates) {
        this.fragment = fragment;
        this.selectedDates = selectedDates;
    }

    @Override
    public boolean a(CalendarDay calendarDay) {
        return selectedDates.hasDate(calendarDay.e());
    }

    @Override
    public void a(com.prolificinteractive.materialcalendarview.m dayViewFacade) {
        // The color is read from fragment.themeColors each time a decoration is applied.
        dayViewFacade.a(new com.prolificinteractive.materialcalendarview.b.a_2(5, fragment.themeColors.getSecondaryColor()));
    }
}
