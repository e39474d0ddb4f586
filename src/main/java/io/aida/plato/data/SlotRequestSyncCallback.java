/*
 * Brings the local store for one pair of users in line with the server's request list. Server
 * entries are updated or inserted, and local entries the server no longer returns are deleted.
 * Reminders follow each change in accepted state. The listener then receives the server list; a
 * failed request reports false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.storage.SlotRequestStore;

class SlotRequestSyncCallback extends ApiCallback {

    final SlotRequestRepository repository;
    final ResultListener callback;
    final User login;
    final String userId;

    SlotRequestSyncCallback(SlotRequestRepository repository,
                            ResultListener callback,
                            User login,
                            String userId) {
        this.repository = repository;
        this.callback = callback;
        this.login = login;
        this.userId = userId;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {

        SlotRequestStore store = new SlotRequestStore(repository.context, repository.level, login.getId(), userId);
        // This snapshot is taken before any writes, so the deletion pass compares only the entries
        // that existed before this sync.
        AppointmentList existing = (AppointmentList) store.getItems();

        AppointmentList remoteList = new AppointmentList(JsonUtils.toJsonArray(response));

        // Merge the server list into the local store, scheduling reminders for newly accepted requests
        for (Appointment remote : remoteList) {
            Appointment local = existing.findById(remote.getId());
            // A known request is overwritten at its existing row id.
            if (local != null) {
                store.update(remote, local.getRowId(), true);

                // Reminders change only when the accepted state flips. Cancelling uses the local
                // copy, the one whose reminders were scheduled.
                if (!local.isAccepted() && remote.isAccepted()) {
                    repository.scheduleReminders(remote);
                } else if (local.isAccepted() && !remote.isAccepted()) {
                    repository.cancelReminders(local);
                }

            } else {
                // New requests are inserted and, if already accepted, get reminders straight away.
                store.insert(remote, true);
                if (remote.isAccepted()) {
                    repository.scheduleReminders(remote);
                }
            }
        }

        // Drop local requests the server no longer returns
        for (Appointment local : existing) {
            // For example, with local A (accepted) and B, and server B (now accepted) and C
            // (accepted): B is updated and gets reminders, C is inserted with reminders, and A is
            // deleted and its reminders cancelled.
            Appointment remote = remoteList.findById(local.getId());

            if (remote == null) {
                store.delete(local, local.getRowId());
                if (local.isAccepted()) {
                    repository.cancelReminders(local);
                }
            }
        }

        callback.onResult(true, remoteList);
    }
}
