/*
 * Click listener for the confirm screen's time card. Its onClick body is empty, so tapping the
 * card starts no action.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

class TimeCardClickListener implements View.OnClickListener {

    final ConfirmMeetingFragment confirmFragment;

    TimeCardClickListener(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }


    @Override
    public void onClick(View view) {
    }
}
