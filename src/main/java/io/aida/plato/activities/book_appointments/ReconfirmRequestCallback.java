/*
 * Sends a reconfirmation for the fragment's existing appointment request once the access check
 * allows it. While it runs, the loading overlay shows a confirming label and the cancel button is
 * disabled. ReconfirmResponseCallback handles the reply.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import io.aida.plato.data.SlotRequestRepository;
import io.aida.plato.utils.Action;

class ReconfirmRequestCallback implements Action {

    final ConfirmMeetingFragment confirmFragment;

    ReconfirmRequestCallback(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }

    @Override
    public void execute() {
        SlotRequestRepository slotRequestRepository = new SlotRequestRepository(confirmFragment.getActivity(), confirmFragment.level);
        confirmFragment.loadingOverlay.setVisibility(View.VISIBLE);
        confirmFragment.progressWheel.spin();
        confirmFragment.loadingText.setText(confirmFragment.strings.getString("appointment.labels.confirming"));
        // Cancel is disabled so the appointment cannot be cancelled while its reconfirmation is
        // pending.
        confirmFragment.cancelButton.setEnabled(false);
        slotRequestRepository.reconfirmRequest(confirmFragment.appointmentRequest, new ReconfirmResponseCallback(this));
    }
}
