/*
 * Handles the result of a cancellation request, but only while the fragment's view is ready. On
 * success it hides the overlay, shows a long snackbar and schedules the activity to finish two
 * seconds later. On failure it hides the overlay, enables the cancel button again and shows a
 * sending-failed toast.
 */
package io.aida.plato.activities.book_appointments;

import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class CancelResponseCallback extends ResultListener<Appointment> {

    final CancelRequestCallback cancelCallback;

    CancelResponseCallback(CancelRequestCallback cancelRequestCallback) {
        this.cancelCallback = cancelRequestCallback;
    }

    @Override
    public void onResult(boolean success, Appointment appointmentRequest) {
        if (cancelCallback.confirmFragment.isViewReady()) {
            cancelCallback.confirmFragment.loadingOverlay.setVisibility(View.GONE);
            if (success) {
                Snackbar
                        .make(cancelCallback.confirmFragment.container, cancelCallback.confirmFragment.strings.getString("appointment.message.appointmentcancelled"), Snackbar.LENGTH_LONG)
                        .show();
                // The 2000 ms delay keeps the snackbar visible before CancelFinishRunnable closes
                // the activity.
                new Handler().postDelayed(new CancelFinishRunnable(this), 2000);
            } else {
                cancelCallback.confirmFragment.cancelButton.setEnabled(true);
                ToastUtils.show(cancelCallback.confirmFragment.getActivity(), cancelCallback.confirmFragment.strings.getString("appointment.message.sendingrequestfailed"));
            }
        }
    }
}
