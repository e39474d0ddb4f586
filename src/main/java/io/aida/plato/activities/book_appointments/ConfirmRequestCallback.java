/*
 * Submits a booking request for the chosen slot after the access check. It builds the request JSON
 * from the user id, the slot id and the slot's start and end times. It then shows the loading
 * overlay, disables the request button and passes the request as an Appointment to
 * SlotRequestRepository, with ConfirmResponseCallback receiving the result.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.data.SlotRequestRepository;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class ConfirmRequestCallback implements Action {

    final ConfirmClickListener confirmClickListener;

    ConfirmRequestCallback(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void execute() {
        SlotRequestRepository dataHelper = new SlotRequestRepository(confirmClickListener.confirmFragment.getActivity(), confirmClickListener.confirmFragment.level);
        // This needs slot mode, because slot is null when the fragment was opened for an existing
        // request. Times are sent in whole seconds: getTime() gives epoch milliseconds, so
        // 1700000000500 becomes 1700000000 and integer division drops the remainder.
        JSONObject jsonObject = new JsonBuilder()
                .put("user_id", confirmClickListener.confirmFragment.user.getId())
                .put("slot_id", confirmClickListener.confirmFragment.slot.getId())
                .put("start", confirmClickListener.confirmFragment.slot.getStartTime().getTime() / 1000)
                .put("end", confirmClickListener.confirmFragment.slot.getEndTime().getTime() / 1000)
                .build();
        confirmClickListener.confirmFragment.loadingOverlay.setVisibility(View.VISIBLE);
        confirmClickListener.confirmFragment.progressWheel.spin();
        // Disabled so repeated taps cannot submit duplicate requests while this one is pending.
        confirmClickListener.confirmFragment.requestButton.setEnabled(false);
        dataHelper.submitRequest(new Appointment(jsonObject), new ConfirmResponseCallback(this));
    }
}
