/*
 * Builds and shows the cancel-appointment confirmation dialog after the fragment's access check
 * passes. The title, message and both button labels come from the fragment's localized strings.
 * The positive button goes on to the actual cancellation, and the negative one just closes the
 * dialog.
 */
package io.aida.plato.activities.book_appointments;

import io.aida.plato.utils.Action;

class CancelDialogCallback implements Action {

    final ConfirmMeetingFragment confirmFragment;

    CancelDialogCallback(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }

    @Override
    public void execute() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(confirmFragment.getActivity());
        alertDialogBuilder.setMessage(confirmFragment.strings.getString("appointment.message.appointmentcancelconfirmation"))
                .setTitle(confirmFragment.strings.getString("appointment.labels.cancelappointment"));
        // Both button listeners keep this callback, which is their path back to the fragment.
        alertDialogBuilder.setPositiveButton(confirmFragment.strings.getString("appointment.labels.cancel"), new CancelDialogPositiveListener(this));
        alertDialogBuilder.setNegativeButton(confirmFragment.strings.getString("appointment.labels.dismiss"), new CancelDialogNegativeListener(this));
        alertDialogBuilder.create().show();
    }
}
