/*
 * Handles the booking result. On success the activity finishes, provided the fragment's view is
 * ready. On failure the request button is enabled again and a sending-failed toast is shown.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ConfirmResponseCallback extends ResultListener<Appointment> {

    final ConfirmRequestCallback requestCallback;

    ConfirmResponseCallback(ConfirmRequestCallback confirmRequestCallback) {
        this.requestCallback = confirmRequestCallback;
    }

    @Override
    public void onResult(boolean success, Appointment appointmentRequest) {
        // The overlay is hidden for both outcomes, so after a failure the user can press request
        // again.
        requestCallback.confirmClickListener.confirmFragment.loadingOverlay.setVisibility(View.GONE);
        if (success) {
            if (requestCallback.confirmClickListener.confirmFragment.isViewReady()) {
                requestCallback.confirmClickListener.confirmFragment.getActivity().finish();
            }
        } else {
            requestCallback.confirmClickListener.confirmFragment.requestButton.setEnabled(true);
            ToastUtils.show(requestCallback.confirmClickListener.confirmFragment.getActivity(), requestCallback.confirmClickListener.confirmFragment.strings.getString("appointment.message.sendingrequestfailed"));
        }
    }
}
