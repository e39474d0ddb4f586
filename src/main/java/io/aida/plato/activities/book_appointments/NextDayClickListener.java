/*
 * Moves the chosen date of SelectSlotsFragment forward one day, then asks it to reload the slots
 * for the new date.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

class NextDayClickListener implements View.OnClickListener {

    final SelectSlotsFragment bookingFragment;

    NextDayClickListener(SelectSlotsFragment bookingMeetingFragment) {
        this.bookingFragment = bookingMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        java.util.Calendar calendar = CalendarDay.from(bookingFragment.chosenDate).getCalendar();
        // Calendar.add carries over month and year, so the last day of a month moves to the first
        // day of the next.
        calendar.add(java.util.Calendar.DATE, 1);
        bookingFragment.chosenDate = CalendarDay.from(calendar).getDate();
        bookingFragment.refreshSlots();
    }
}
