/*
 * Robolectric tests that drive the app from sign-in to a person's screen against the test server,
 * then check the stored slot requests, the alarms the sync schedules and the notifications those
 * alarms post. Times are built in UTC by atUtc and written with iso so they match the server's
 * request times, while label and the SimpleDateFormat checks render them in the default zone, as
 * the screens show them. Alarms are found through ShadowAlarmManager by alarmFor, which matches
 * the receiver's class name and the request id at the end of the alarm intent's data URI; hasAlarm
 * turns its failure into false. Reopening the person's screen with its own intent is how a test
 * makes the app load the server's changed requests again.
 */
package io.aida.plato.activities.book_appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.data.SlotRequestRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Jobs 48 (request and upcoming appointments), 50, 51 and the meeting reminders of 52: from a
 * person's screen (Home > More > Connect > person) a slot is booked, a request is cancelled and
 * reconfirmed, the sync merges the requests and schedules the reminders, and the reminders post
 * notifications whose actions work.
 */
public class AppointmentJobsTest extends AppTestCase {

    /**
     * Job 50: the person's free slots show on their calendar day; one is requested and confirmed.
     * The booked request then lists under the person and opens, and once accepted the sync sets
     * its morning reminder.
     */
    @Test
    public void slotIsBookedFromThePersonsCalendar() throws Exception {
        // The person's activity is kept so its intent can reopen the same screen after the server
        // data changes.
        Activity bob = openPerson("Speakers", "Bob Ray");
        clickText("Request a new appointment with Bob Ray");
        Activity select = app.follow(TIMEOUT);
        assertTrue(select instanceof SelectSlotModalActivity);
        SelectSlotsFragment slots = fragment(select);
        // Tomorrow at 16:00 UTC; the 16:00 to 16:30 slot's label is rendered in the default zone,
        // so with a UTC default it reads "4:00 PM - 4:30 PM".
        Date tomorrow = atUtc(1, 16, 0);
        String late = label(tomorrow, atUtc(1, 16, 30));
        // Waiting for the late slot's label means the slot list has loaded before the date header
        // and the earlier 13:30 slot are checked.
        assertTrue(waitForText(late));
        assertTrue(showsText(select, new SimpleDateFormat("dd - MMM").format(tomorrow)));
        assertTrue(showsText(select, label(atUtc(1, 13, 30), atUtc(1, 14, 0))));
        // The decorator marks calendar days that have free slots: tomorrow has some, the day after
        // has none.
        assertTrue(new AvailableDaysDecorator(slots).shouldDecorate(CalendarDay.from(tomorrow)));
        assertFalse(new AvailableDaysDecorator(slots).shouldDecorate(CalendarDay.from(atUtc(2, 16, 0))));

        // Tapping the slot opens the confirm screen for it, which shows the slot's location.
        clickText(late);
        Activity confirm = app.follow(TIMEOUT);
        assertTrue(confirm instanceof ConfirmMeetingModalActivity);
        assertTrue(waitForText("Meeting room 1"));
        click(confirm.findViewById(R.id.request));
        assertTrue(app.waitFor(confirm::isFinishing, TIMEOUT));
        // The newest stored request is the one just posted, and a new request starts as pending
        // (status 0).
        JSONObject request = last(server.list("slot_requests"));
        assertEquals("5003", request.getString("slot_id"));
        assertEquals("12", request.getString("host_id"));
        assertEquals("11", request.getString("requester_id"));
        assertEquals(0, request.getInt("status"));
        // The request's start is the slot's start in the server's UTC form, e.g. "...T16:00:00Z".
        assertEquals(iso(tomorrow), request.getString("start"));

        // Accepting it on the server (status 1) is what makes the next load schedule reminders for
        // it.
        server.update("slot_requests", request.getString("id"), new JSONObject().put("status", 1));
        app.open(bob.getIntent());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        // The load and scheduling happen after the screen opens, so the test polls until the
        // morning alarm for this request id appears.
        assertTrue(app.waitFor(() -> hasAlarm(alarms, "SendMeetingMorningReminder", request.optString("id")), TIMEOUT));
        // The morning reminder is set for 07:00 on the appointment's day; the deprecated Date
        // constructor and getters use the default time zone, so that is 07:00 local time.
        assertEquals(new Date(tomorrow.getYear(), tomorrow.getMonth(), tomorrow.getDate(), 7, 0).getTime(),
                alarmFor(alarms, "SendMeetingMorningReminder", request.getString("id")).getTriggerAtMs());
        // Two upcoming: the request already held for Bob Ray and the one just booked.
        clickText("You have 2 upcoming Appointments with Bob Ray");
        assertTrue(app.follow(TIMEOUT) instanceof MeetingsWithUserModalActivity);
        // A booked appointment's label is its date and time, a CRLF, then the app's
        // "appointmentconfirmed" string.
        String booked = new SimpleDateFormat("MMM d, h:mm a").format(tomorrow) + "\r\n" + strings("appointment.labels.appointmentconfirmed");
        assertTrue(waitForText(booked));
        clickText(booked);
        assertTrue(app.follow(TIMEOUT) instanceof ConfirmMeetingModalActivity);
        assertTrue(waitForText(booked));
    }

    /** Job 51 (and 48's upcoming list): an upcoming appointment is opened and cancelled. */
    @Test
    public void upcomingAppointmentIsCancelled() {
        openPerson("Speakers", "Bob Ray");
        // Only the request already held for Bob Ray is upcoming here.
        assertTrue(waitForText("You have 1 upcoming Appointments with Bob Ray"));
        clickText("You have 1 upcoming Appointments with Bob Ray");
        Activity meetings = app.follow(TIMEOUT);
        assertTrue(meetings instanceof MeetingsWithUserModalActivity);
        // A RecyclerView creates its rows only after layout, so the test waits for exactly one row
        // before clicking it.
        assertTrue(app.waitFor(() -> meetings.findViewById(R.id.list) != null
                && ((RecyclerView) meetings.findViewById(R.id.list)).getChildCount() == 1, TIMEOUT));
        click(((RecyclerView) meetings.findViewById(R.id.list)).getChildAt(0));
        Activity confirm = app.follow(TIMEOUT);
        assertTrue(confirm instanceof ConfirmMeetingModalActivity);
        assertTrue(waitForText("Meeting room 1"));

        // Cancel first asks for confirmation, and only the dialog's positive button cancels.
        click(confirm.findViewById(R.id.cancel));
        confirmDialog();
        assertTrue(app.waitFor(confirm::isFinishing, TIMEOUT));
        // Once cancelled, request 5101 is deleted from the server rather than given a new status.
        assertNull(server.find("slot_requests", "5101"));
    }

    /**
     * Job 52: the sync schedules an accepted request's reminders; the reconfirmation reminder posts
     * a notification whose Confirm action reconfirms and whose Cancel action cancels; the morning
     * reminder says when the appointment is. With two appointments on one day, each reminder opens
     * its own appointment.
     */
    @Test
    public void remindersPostNotificationsWhoseActionsWork() throws Exception {
        // Two accepted requests on the same day an hour apart, added before sign-in so the first
        // load already returns them.
        Date start = atUtc(3, 10, 0);
        Date later = atUtc(3, 11, 0);
        server.add("slot_requests", request("5102", start, 1));
        server.add("slot_requests", request("5103", later, 1));
        openPerson("Speakers", "Bob Ray");
        // Three upcoming: 5101 plus the two added here.
        assertTrue(waitForText("You have 3 upcoming Appointments with Bob Ray"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reconfirm = alarmFor(alarms, "SendMeetingReconfirmationReminder", "5102");
        ShadowAlarmManager.ScheduledAlarm morning = alarmFor(alarms, "SendMeetingMorningReminder", "5102");
        // The reconfirmation reminder fires 24 hours before the start, e.g. a start at 10:00 UTC
        // in three days triggers at 10:00 UTC in two days.
        assertEquals(start.getTime() - 24 * 3600 * 1000L, reconfirm.getTriggerAtMs());
        assertEquals(new Date(start.getYear(), start.getMonth(), start.getDate(), 7, 0).getTime(), morning.getTriggerAtMs());

        // the morning reminders; the second one, posted while the first is showing, opens its own
        fireAlarm(morning);
        // The second reminder is fired while the first notification is still posted.
        fireAlarm(alarmFor(alarms, "SendMeetingMorningReminder", "5103"));
        SimpleDateFormat time = new SimpleDateFormat("h:mm a");
        // Exactly one notification still carries the first time, so the second one did not replace
        // it.
        assertEquals(1, notifications("Appointment Reminder", "You have an appointment today with Bob Ray at " + time.format(start)).size());
        Notification second = notifications("Appointment Reminder", "You have an appointment today with Bob Ray at " + time.format(later)).get(0);
        // Tapping the second notification opens the last intent saved in its content
        // PendingIntent.
        assertTrue(app.open(lastOf(shadowOf(second.contentIntent).getSavedIntents())) instanceof ConfirmMeetingModalActivity);
        // The opened screen shows the later appointment, not the first one.
        assertTrue(waitForText(new SimpleDateFormat("MMM d, h:mm a").format(later) + "\r\n" + strings("appointment.labels.appointmentconfirmed")));

        // the reconfirmation reminders: each one's tap, Confirm and Cancel carry its own request
        fireAlarm(reconfirm);
        // Both requests' reconfirmation reminders are fired so their notifications can be told
        // apart.
        fireAlarm(alarmFor(alarms, "SendMeetingReconfirmationReminder", "5103"));
        // The title comes from the server's config strings; an empty text matches every body
        // because contains("") is always true.
        List<Notification> asked = notifications(server.config().getJSONObject("strings").getString("appointment.labels.appointmentreconfirm"), "");
        assertEquals(2, asked.size());
        // The order in which the notifications are listed is not fixed, so the one for 5102 is
        // picked by the request id its tap opens.
        Notification ask = requestOf(asked.get(0).contentIntent).equals("5102") ? asked.get(0) : asked.get(1);
        Notification other = ask == asked.get(0) ? asked.get(1) : asked.get(0);
        assertEquals("5103", requestOf(other.contentIntent));
        // Both actions of the other notification carry 5103 too, so no action points at the wrong
        // request.
        assertEquals("5103", requestOf(other.actions[0].actionIntent));
        assertEquals("5103", requestOf(other.actions[1].actionIntent));
        // The actions are in a fixed order: Cancel first, Confirm second.
        assertEquals("Cancel", ask.actions[0].title.toString());
        assertEquals("Confirm", ask.actions[1].title.toString());
        assertEquals("5102", requestOf(ask.actions[0].actionIntent));
        // Opening the Confirm action's intent shows the confirm screen and sets reconfirmed on the
        // server's copy of 5102.
        Activity confirming = app.open(lastOf(shadowOf(ask.actions[1].actionIntent).getSavedIntents()));
        assertTrue(confirming instanceof ConfirmMeetingModalActivity);
        assertTrue(app.waitFor(() -> server.find("slot_requests", "5102").optBoolean("reconfirmed"), TIMEOUT));

        // its Cancel action asks first, then cancels
        Activity cancelling = app.open(lastOf(shadowOf(ask.actions[0].actionIntent).getSavedIntents()));
        // The Cancel action opens a screen that first shows a dialog; the test waits for it to be
        // showing before pressing it.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), TIMEOUT));
        confirmDialog();
        assertTrue(app.waitFor(() -> server.find("slot_requests", "5102") == null, TIMEOUT));
        // After cancelling, the screen opened by the action finishes.
        assertTrue(app.waitFor(cancelling::isFinishing, TIMEOUT));
    }

    /**
     * The sync's merge rules: new requests are stored; only accepted, not yet passed ones get
     * reminders; a request that becomes accepted gets them on the next sync; one the server no
     * longer returns is dropped and its reminders are cancelled.
     */
    @Test
    public void syncMergesRequestsAndSchedulesOrCancelsReminders() throws Exception {
        // 5102 is accepted three days ahead, 5103 is pending four days ahead, and 5104 is accepted
        // but two days in the past.
        server.add("slot_requests", request("5102", atUtc(3, 10, 0), 1));
        server.add("slot_requests", request("5103", atUtc(4, 10, 0), 0));
        server.add("slot_requests", request("5104", atUtc(-2, 10, 0), 1));
        Activity bob = openPerson("Speakers", "Bob Ray");
        // The count is four, so it includes 5101, the pending 5103 and the passed 5104 as well as
        // 5102.
        assertTrue(waitForText("You have 4 upcoming Appointments with Bob Ray"));
        // A repository on the person's activity and its level reads the local store the load
        // wrote; "12" is the host_id of these requests.
        SlotRequestRepository store = new SlotRequestRepository(bob, ((UserModalActivity) bob).level);
        assertEquals(4, store.getRequestsById("12").size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        assertTrue(hasAlarm(alarms, "SendMeetingReconfirmationReminder", "5102"));
        assertTrue(hasAlarm(alarms, "SendMeetingMorningReminder", "5102"));
        // Neither a pending request nor one whose time has passed gets a reminder.
        assertFalse(hasAlarm(alarms, "SendMeetingMorningReminder", "5103"));
        assertFalse(hasAlarm(alarms, "SendMeetingMorningReminder", "5104"));

        // 5103 becomes accepted and 5102 disappears from the server before the screen is opened
        // again.
        server.update("slot_requests", "5103", new JSONObject().put("status", 1));
        server.remove("slot_requests", "5102");
        app.open(bob.getIntent());
        // Three now, because 5102 is dropped from the local store as well.
        assertTrue(waitForText("You have 3 upcoming Appointments with Bob Ray"));
        assertTrue(hasAlarm(alarms, "SendMeetingReconfirmationReminder", "5103"));
        assertTrue(hasAlarm(alarms, "SendMeetingMorningReminder", "5103"));
        assertFalse(hasAlarm(alarms, "SendMeetingReconfirmationReminder", "5102"));
        assertFalse(hasAlarm(alarms, "SendMeetingMorningReminder", "5102"));
        assertNull(store.getRequestsById("12").findById("5102"));
        assertEquals(1, store.getRequestsById("12").findById("5103").getStatus());

        // The host no longer accepts 5103: its reminders go.
        server.update("slot_requests", "5103", new JSONObject().put("status", 0));
        app.open(bob.getIntent());
        // The status change shows in no text on screen, so the test polls the local store instead.
        assertTrue(app.waitFor(() -> store.getRequestsById("12").findById("5103").getStatus() == 0, TIMEOUT));
        assertFalse(hasAlarm(alarms, "SendMeetingReconfirmationReminder", "5103"));
        assertFalse(hasAlarm(alarms, "SendMeetingMorningReminder", "5103"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** From the start: login, Home > More > Connect, the group's tab, then the person's screen. */
    private Activity openPerson(String group, String name) {
        // Feature "210" is the one openFeature opens from Home to reach Connect, whose tabs are
        // the user groups.
        openFeature(startToHome("ann@example.com", "1234"), "210");
        assertTrue(waitForText(group));
        clickText(group);
        assertTrue(waitForText(name));
        clickText(name);
        Activity person = app.follow(TIMEOUT);
        assertTrue(person instanceof UserModalActivity);
        assertTrue(waitForText(name));
        return person;
    }

    /**
     * Builds a request shaped like the server's: host 12, requester 11, slot 5003, Meeting room 1,
     * lasting 30 minutes, e.g. a start at 10:00Z ends at 10:30Z.
     */
    private JSONObject request(String id, Date start, int status) throws Exception {
        return new JSONObject().put("id", id).put("host_id", "12").put("requester_id", "11")
                .put("slot_id", "5003").put("status", status)
                .put("start", iso(start)).put("end", iso(new Date(start.getTime() + 30 * 60 * 1000L)))
                .put("location", new JSONObject().put("id", "503").put("name", "Meeting room 1").put("title", "Meeting room 1"));
    }

    /** Presses the positive button of the dialog on screen (the cancel confirmation). */
    private void confirmDialog() {
        // The latest dialog must be a support AlertDialog, or the cast fails.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Turns the AssertionError alarmFor throws when nothing matches into false.
     */
    private static boolean hasAlarm(ShadowAlarmManager alarms, String receiver, String requestId) {
        try {
            alarmFor(alarms, receiver, requestId);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /**
     * Returns the first scheduled alarm whose broadcast intent targets a class ending in the
     * receiver name and whose data URI ends in "/" plus the id; the slash keeps ".../15102" from
     * matching 5102.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(ShadowAlarmManager alarms, String receiver, String requestId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().endsWith(receiver) && intent.getData().toString().endsWith("/" + requestId)) {
                return alarm;
            }
        }
        // Throwing an AssertionError fails a test that needs the alarm, and is what hasAlarm
        // catches.
        throw new AssertionError("no " + receiver + " alarm for " + requestId);
    }

    /** The posted notifications with this title whose text holds {@code text}. */
    private static List<Notification> notifications(String title, String text) {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> found = new ArrayList<>();
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title or big text into "null", so such notifications
            // are skipped instead of throwing.
            if (title.equals(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    && String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).contains(text)) {
                found.add(posted);
            }
        }
        return found;
    }

    /** The id of the slot request that a reminder's PendingIntent opens. */
    private static String requestOf(android.app.PendingIntent intent) throws Exception {
        // Reads the "slot_request" JSON extra from the last intent saved in the PendingIntent and
        // returns its id.
        return new JSONObject(lastOf(shadowOf(intent).getSavedIntents()).getStringExtra("slot_request")).getString("id");
    }

    private static <T> T lastOf(T[] items) {
        // An empty array throws ArrayIndexOutOfBoundsException.
        return items[items.length - 1];
    }

    private static JSONObject last(List<JSONObject> items) {
        return items.get(items.size() - 1);
    }

    /** A UTC time some days from today, as the sample data's "{today+N}T..Z" times. */
    private static Date atUtc(int days, int hour, int minute) {
        // The calendar is in UTC, so adding days and then setting the time gives that UTC time; a
        // negative count such as -2 gives a day in the past.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static String iso(Date date) {
        // Locale.US keeps the digits ASCII and the UTC zone matches the trailing Z, e.g.
        // "...T10:00:00Z".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A slot's label on the slot list. */
    private static String label(Date start, Date end) {
        // Uses the default locale and time zone, e.g. "4:00 PM - 4:30 PM" when the default zone is
        // UTC.
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        return format.format(start) + " - " + format.format(end);
    }
}
