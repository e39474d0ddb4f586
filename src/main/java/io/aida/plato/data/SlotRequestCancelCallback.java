/*
 * Finishes a request that cancels an appointment. On success it parses the server's copy, cancels
 * its reminders and removes the matching local row from the store for the signed-in user and the
 * appointment's owner. It then reports success with that copy. A failed request reports false with
 * null.
 */
package io.aida.plato.data;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.storage.SlotRequestStore;

class SlotRequestCancelCallback extends ApiCallback {

    final SlotRequestRepository repository;
    final ResultListener callback;
    final User login;
    final Appointment slotRequest;

    SlotRequestCancelCallback(SlotRequestRepository repository,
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

        // The local entry is found by the server copy's id, because the delete needs that entry's
        // row id.
        AppointmentList list = (AppointmentList) store.getItems();
        Appointment existing = list.findById(remoteAppointment.getId());

        // Reminders are cancelled before the local lookup, so they are cleared even when no local
        // copy exists.
        repository.cancelReminders(remoteAppointment);

        if (existing != null) {
            store.delete(remoteAppointment, existing.getRowId());
        } else {
            String error = "Cancelled a non present request " + slotRequest.toString();
            Crashlytics.log(error);
        }
        callback.onResult(true, remoteAppointment);
    }
}
