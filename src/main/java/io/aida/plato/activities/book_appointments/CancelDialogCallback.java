package io.aida.plato.activities.book_appointments;

import io.aida.plato.utils.Action;

class CancelDialogCallback implements Action {

    final ConfirmMeetingFragment confirmFragment;

    CancelDialogCallback(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }

    @Override
    public void execute() {
        // Builds the cancel confirmation dialog. The "cancel" label goes with
        // CancelDialogPositiveListener and the "dismiss" label with CancelDialogNegativeListener.
        android.support.v7.a.t alertDialogBuilder = new android.support.v7.a.t(confirmFragment.getActivity());
        alertDialogBuilder.b(confirmFragment.strings.getString("appointment.message.appointmentcancelconfirmation"))
                .a(confirmFragment.strings.getString("appointment.labels.cancelappointment"));
        alertDialogBuilder.a(confirmFragment.strings.getString("appointment.labels.cancel"), new CancelDialogPositiveListener(this));
        alertDialogBuilder.b(confirmFragment.strings.getString("appointment.labels.dismiss"), new CancelDialogNegativeListener(this));
        alertDialogBuilder.b().show();
    }
}
