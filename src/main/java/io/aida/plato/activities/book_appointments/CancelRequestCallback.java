/*
 * Starts the server-side cancellation once the access check allows it. It puts the fragment into
 * its loading state with a cancelling label, then hands the appointment to SlotRequestRepository,
 * and CancelResponseCallback receives the outcome.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import io.aida.plato.data.SlotRequestRepository;
import io.aida.plato.utils.Action;

class CancelRequestCallback implements Action {

    final ConfirmMeetingFragment confirmFragment;

    CancelRequestCallback(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }

    @Override
    public void execute() {
        SlotRequestRepository slotRequestRepository = new SlotRequestRepository(confirmFragment.getActivity(), confirmFragment.level);
        confirmFragment.loadingOverlay.setVisibility(View.VISIBLE);
        confirmFragment.progressWheel.spin();
        // Disabling cancel blocks a second cancellation while this one is in flight.
        // CancelResponseCallback enables it again only on failure.
        confirmFragment.cancelButton.setEnabled(false);
        confirmFragment.loadingText.setText(confirmFragment.strings.getString("appointment.labels.cancelling"));
        slotRequestRepository.cancelRequest(confirmFragment.appointmentRequest, new CancelResponseCallback(this));
    }
}
