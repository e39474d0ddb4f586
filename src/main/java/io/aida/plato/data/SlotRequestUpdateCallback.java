/*
 * Finishes submitting a new slot request. It parses the server's appointment, stores it as a new
 * row for the signed-in user and the owner, and schedules reminders if it is already accepted.
 * Failure reports false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.storage.SlotRequestStore;

class SlotRequestUpdateCallback extends ApiCallback {

    final SlotRequestRepository repository;
    final ResultListener callback;
    final User login;
    final Appointment slotRequest;

    SlotRequestUpdateCallback(SlotRequestRepository repository,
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
        // The listener is called before the insert and the reminder scheduling, so it runs before
        // the local store holds the new appointment.
        callback.onResult(true, remoteAppointment);

        SlotRequestStore store = new SlotRequestStore(repository.context, repository.level, login.getId(), slotRequest.getUserId());
        // Always inserts; no check is made for an existing row with the same id.
        store.insert(remoteAppointment, true);

        if (remoteAppointment.isAccepted()) {
            repository.scheduleReminders(remoteAppointment);
        }
    }
}
