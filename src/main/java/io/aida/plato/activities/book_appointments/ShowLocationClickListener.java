/*
 * Click handler on SelectSlotsFragment that reveals its calendarContainer with a short fade and
 * shows its mask view. It changes no data and starts no loading.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

class ShowLocationClickListener implements View.OnClickListener {

    final SelectSlotsFragment bookingFragment;

    ShowLocationClickListener(SelectSlotsFragment bookingMeetingFragment) {
        this.bookingFragment = bookingMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        // Fades calendarContainer in over 150 ms, then makes the fragment's mask visible.
        new com.easyandroidanimations.library.FadeInAnimation(bookingFragment.calendarContainer)
                .setDuration(150L)
                .animate();
        bookingFragment.mask.setVisibility(View.VISIBLE);
    }
}
