/*
 * Click handler for the confirm screen's cancel button. A tap asks the owning
 * ConfirmMeetingFragment to show its cancel confirmation dialog.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ConfirmMeetingFragment confirmFragment;

    CancelClickListener(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        confirmFragment.showCancelDialog();
    }
}
