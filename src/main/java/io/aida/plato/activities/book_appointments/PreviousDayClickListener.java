/*
 * Moves the chosen date of SelectSlotsFragment back one day, then asks it to reload the slots for
 * the new date.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

class PreviousDayClickListener implements View.OnClickListener {

    final SelectSlotsFragment bookingFragment;

    PreviousDayClickListener(SelectSlotsFragment bookingMeetingFragment) {
        this.bookingFragment = bookingMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        java.util.Calendar calendar = CalendarDay.from(bookingFragment.chosenDate).getCalendar();
        // Calendar.add with -1 crosses month and year boundaries, so the first day of a month goes
        // back to the last day of the previous one.
        calendar.add(java.util.Calendar.DATE, -1);
        bookingFragment.chosenDate = CalendarDay.from(calendar).getDate();
        bookingFragment.refreshSlots();
    }
}
