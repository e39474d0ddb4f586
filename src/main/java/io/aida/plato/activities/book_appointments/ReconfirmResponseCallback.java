/*
 * Handles the reconfirmation result and hides the overlay in both cases. Success shows a
 * confirmation snackbar and closes the activity two seconds later through ReconfirmFinishRunnable.
 * Failure enables the cancel button again and shows a reconfirm-failed toast.
 */
package io.aida.plato.activities.book_appointments;

import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ReconfirmResponseCallback extends ResultListener<Appointment> {

    final ReconfirmRequestCallback reconfirmCallback;

    ReconfirmResponseCallback(ReconfirmRequestCallback cancelRequestCallback) {
        this.reconfirmCallback = cancelRequestCallback;
    }

    @Override
    public void onResult(boolean success, Appointment appointmentRequest) {
        reconfirmCallback.confirmFragment.loadingOverlay.setVisibility(View.GONE);
        if (success) {
            Snackbar
                    .make(reconfirmCallback.confirmFragment.container, reconfirmCallback.confirmFragment.strings.getString("appointment.message.appointmentconfirmation"), Snackbar.LENGTH_LONG)
                    .show();
            // The 2000 ms delay keeps the snackbar readable before the screen goes away.
            new Handler().postDelayed(new ReconfirmFinishRunnable(this), 2000);
        } else {
            reconfirmCallback.confirmFragment.cancelButton.setEnabled(true);
            ToastUtils.show(reconfirmCallback.confirmFragment.getActivity(), reconfirmCallback.confirmFragment.strings.getString("appointment.message.reconfirmingrequestfailed"));
        }
    }
}
