/*
 * Manages appointment slot requests between the signed-in user and another user. Local copies are
 * kept in a SlotRequestStore keyed by both user ids. Network calls each hand their reply to a
 * callback class that writes the store and calls back into scheduleReminders or cancelReminders.
 * Every operation first needs a signed-in user and either reports failure or returns an empty or
 * null result without one. Reminder alarms are set from an appointment's date and cleared by the
 * same tag, id and receiver class.
 */
package io.aida.plato.data;

import android.content.Context;
import android.os.Bundle;

import io.aida.plato.Level;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.activities.book_appointments.SendMeetingMorningReminder;
import io.aida.plato.activities.book_appointments.SendMeetingReconfirmationReminder;
import io.aida.plato.components.reminders.ReminderScheduler;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.SlotRequestStore;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotRequestRepository {

    /**
     * Package-visible so the callback classes can open stores with the same context and level.
     */
    final Context context;
    final Level level;

    private final UserSessionManager loginStore;

    public SlotRequestRepository(Context context, Level level) {
        this.context = context;
        this.level = level;
        loginStore = new UserSessionManager(context, level);
    }

    /**
     * Unlike getRequestsById, this returns null rather than an empty list when nobody is signed
     * in.
     */
    public AppointmentList getRequestsForUser(User meeting) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            return null;
        }

        SlotRequestStore store = new SlotRequestStore(context, level, login.getId(), meeting.getId());
        return store.getItems();
    }

    /**
     * Fetches the server's list of requests with userId. SlotRequestSyncCallback then merges that
     * list into the local store.
     */
    public void fetchRequests(String userId, ResultListener<AppointmentList> callback) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl(String.format("users/%s/slot_requests", userId));

        RequestBuilder
                .create(context.getApplicationContext(), login).a(url).asString()
                .withResponse().setCallback(new SlotRequestSyncCallback(this, callback, login, userId));
    }

    /**
     * The request URL nests the slot id under the owner's user id.
     */
    public void submitRequest(Appointment slotRequest, ResultListener<Appointment> callback) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl(
                String.format("users/%s/slots/%s/slot_requests", slotRequest.getUserId(),
                        slotRequest.getSlotId()));
        com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder
                .create(context.getApplicationContext(), login).d(url);

        // Every top-level key of the appointment's JSON form becomes a multipart parameter, read
        // with getString. A JSONException ends the copying early; the request is still sent with
        // the parameters copied so far.
        try {

            JSONObject json = new JSONObject(slotRequest.toString());
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                request.setMultipartParameter(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // SlotRequestUpdateCallback inserts the server's reply locally and schedules reminders if
        // it is accepted.
        request.asString().withResponse().setCallback(new SlotRequestUpdateCallback(this, callback, login, slotRequest));
    }

    /**
     * Sets two alarms per appointment, both carrying the level and the JSON text of the user and
     * the appointment.
     */
    public void scheduleReminders(Appointment slotRequest) {

        // Expired appointments get no alarms.
        if (slotRequest.isExpired()) {
            return;
        }

        ReminderScheduler scheduler =
                new ReminderScheduler(context);
        Bundle data = new Bundle();
        data.putParcelable("level", level);
        data.putString("user", slotRequest.getUser().toString());
        data.putString("slot_request", slotRequest.toString());

        Date slotDate = slotRequest.getDate();
        // One day before the slot
        long reconfirmationDateMillis = slotDate.getTime() - (3600 * 24 * 1000);

        // 7:00 on the day of the slot
        long morningReminderDate = new Date(slotDate.getYear(), slotDate.getMonth(),
                slotDate.getDate(), 7, 0).getTime();

        // For a slot at 15:00, the reconfirmation fires at 15:00 one day earlier (86,400,000 ms,
        // which fits in an int) and the morning reminder at 07:00 on the slot day in local time.
        scheduler.schedule(new Date(reconfirmationDateMillis),
                "AIDA_MEETING_NOTIFICATION",
                slotRequest.getId(),
                SendMeetingReconfirmationReminder.class, data);

        scheduler.schedule(new Date(morningReminderDate), "AIDA_MEETING_NOTIFICATION",
                slotRequest.getId(), SendMeetingMorningReminder.class, data);
    }

    /**
     * Cancels by the same tag, appointment id and receiver class that scheduleReminders used, so
     * both alarms for this appointment are removed.
     */
    public void cancelReminders(Appointment slotRequest) {
        ReminderScheduler scheduler =
                new ReminderScheduler(context);
        Bundle data = new Bundle();
        data.putParcelable("level", level);
        data.putString("user", slotRequest.getUser().toString());
        data.putString("slot_request", slotRequest.toString());

        scheduler.cancel("AIDA_MEETING_NOTIFICATION", slotRequest.getId(),
                SendMeetingReconfirmationReminder.class);

        scheduler.cancel("AIDA_MEETING_NOTIFICATION", slotRequest.getId(),
                SendMeetingMorningReminder.class);
    }

    /**
     * Like reconfirmRequest, the URL appends the request id and an action segment to the slot
     * path, and the reply goes to a dedicated callback.
     */
    public void cancelRequest(Appointment slotRequest, ResultListener<Appointment> callback) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl(String.format("users/%s/slots/%s/slot_requests/%s/cancel",
                slotRequest.getUserId(), slotRequest.getSlotId(), slotRequest.getId()));
        com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder
                .create(context.getApplicationContext(), login).d(url);


        request.asString().withResponse().setCallback(new SlotRequestCancelCallback(this, callback, login, slotRequest));
    }

    public void reconfirmRequest(Appointment slotRequest,
                                 ResultListener<Appointment> callback) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            callback.onResult(false, null);
            return;
        }

        // SlotRequestReconfirmCallback stores the server's copy but leaves reminders untouched.
        String url = level.getJsonUrl(String.format("users/%s/slots/%s/slot_requests/%s/reconfirm",
                slotRequest.getUserId(), slotRequest.getSlotId(), slotRequest.getId()));
        com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder
                .create(context.getApplicationContext(), login).d(url);


        request.asString().withResponse().setCallback(new SlotRequestReconfirmCallback(this, callback, login, slotRequest));
    }


    /**
     * Reads only local data: the stored requests between the signed-in user and userId, or an
     * empty list when nobody is signed in.
     */
    public AppointmentList getRequestsById(String userId) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            return new AppointmentList();
        }

        SlotRequestStore store = new SlotRequestStore(context, level, login.getId(), userId);
        return store.getItems();
    }

    public AppointmentList getAllRequests() {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            return new AppointmentList();
        }

        // An empty other-user id is passed here, and getAllItems is used instead of getItems.
        SlotRequestStore store = new SlotRequestStore(context, level, login.getId(), "");
        return store.getAllItems();
    }

    /**
     * Overwrites the stored row at the appointment's own row id, so the appointment must already
     * carry a valid row id.
     */
    public void saveRequest(Appointment appt) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            return;
        }

        SlotRequestStore store =
                new SlotRequestStore(context, level, login.getId(), appt.getUserId());
        store.update(appt, appt.getRowId(), true);
    }

    /**
     * Removes only the local copy by its row id; no request is sent and reminders are not
     * cancelled.
     */
    public void deleteRequest(Appointment appt) {
        User login = loginStore.getCurrentUser();

        if (login == null) {
            return;
        }

        SlotRequestStore store =
                new SlotRequestStore(context, level, login.getId(), appt.getUserId());
        store.delete(appt, appt.getRowId());
    }
}
