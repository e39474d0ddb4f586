/*
 * Handles the calendar panel's apply button: it makes the day last picked in the calendar the
 * shown day, fades the panel out, rebuilds the slot list for that day and hides the mask behind
 * the panel.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

class ApplyCalendarClickListener implements View.OnClickListener {

    final SelectSlotsFragment fragment;

    ApplyCalendarClickListener(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The copy must happen before refreshSlots, which reads only chosenDate; without it the
        // list would redraw the old day.
        this.fragment.chosenDate = this.fragment.selectedDate;

        new com.easyandroidanimations.library.FadeOutAnimation(this.fragment.calendarContainer)
                .setDuration(150L)
                .animate();

        this.fragment.refreshSlots();

        this.fragment.mask.setVisibility(View.GONE);
    }
}
