/*
 * Handles the calendar panel's cancel button: it fades the panel out and hides the mask without
 * touching chosenDate, so the list keeps showing the last applied day.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

class CancelCalendarClickListener implements View.OnClickListener {

    final SelectSlotsFragment fragment;

    CancelCalendarClickListener(SelectSlotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new com.easyandroidanimations.library.FadeOutAnimation(this.fragment.calendarContainer)
                .setDuration(150L)
                .animate();

        this.fragment.mask.setVisibility(View.GONE);
    }
}
