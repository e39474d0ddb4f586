package io.aida.plato.activities.book_appointments;

import android.view.View;

class CancelCalendarClickListener implements View.OnClickListener {

    final SelectSlotsFragment fragment;

    CancelCalendarClickListener(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new com.c.a.e_2(this.fragment.calendarContainer)
                .a(150L)
                .a();

        this.fragment.mask.setVisibility(View.GONE);
    }
}
