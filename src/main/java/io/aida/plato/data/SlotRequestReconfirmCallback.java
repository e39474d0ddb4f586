/*
 * Finishes a reconfirm request for one appointment. On success it parses the server's copy,
 * replaces the matching local row in the store for the signed-in user and the appointment's owner,
 * and reports success with that copy. Failure reports false with null.
 */
package io.aida.plato.data;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.storage.SlotRequestStore;

class SlotRequestReconfirmCallback extends ApiCallback {

    final SlotRequestRepository repository;
    final ResultListener callback;
    final User login;
    final Appointment slotRequest;

    SlotRequestReconfirmCallback(SlotRequestRepository repository,
                                 ResultListener callback,
                                 User login,
                                 Appointment slotRequest) {
        this.repository = repository;
        this.callback = callback;
        this.login = login;
        this.slotRequest = slotRequest;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        Appointment remoteAppointment = new Appointment(JsonUtils.toJsonObject(response));
        SlotRequestStore store = new SlotRequestStore(repository.context, repository.level, login.getId(), slotRequest.getUserId());

        // The local entry is found by the server copy's id, so its row id can be reused for the
        // update.
        AppointmentList list = (AppointmentList) store.getItems();
        Appointment existing = list.findById(remoteAppointment.getId());

        // Only the stored row changes; reminders already scheduled for this appointment are left
        // as they are.
        if (existing != null) {
            store.update(remoteAppointment, existing.getRowId(), true);
        } else {
            String error = "Cancelled a non present request " + slotRequest.toString();
            Crashlytics.log(error);
        }

        callback.onResult(true, remoteAppointment);
    }
}
