package io.aida.plato.activities.book_appointments;

import android.view.View;

class ShowLocationClickListener implements View.OnClickListener {

    final SelectSlotsFragment bookingFragment;

    ShowLocationClickListener(SelectSlotsFragment bookingMeetingFragment) {
        this.bookingFragment = bookingMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        // Passes 150L to c_2 built on calendarContainer, then makes the fragment's mask visible.
        new com.c.a.c_2(bookingFragment.calendarContainer)
                .a(150L)
                .a();
        bookingFragment.mask.setVisibility(View.VISIBLE);
    }
}
