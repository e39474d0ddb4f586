/*
 * Exercises the session detail screen's RSVP, reminder and rating controls through the app UI
 * against the test server. Each test reaches a session through openSession, which tries every date
 * tab until it finds the title. Results are read from three places: the server's collections, the
 * on-device RsvpRepository built from the activity's level extra, and the alarms Robolectric
 * records. The main test depends on order: RSVP sets the alarm, the badge's confirmation un-RSVPs
 * and clears it, and a rating with feedback is sent last.
 */
package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Rsvp;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.RsvpRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 41 from the app's start: a session opened from the Agenda tab is RSVP'd (sent, stored, a
 * reminder alarm 15 minutes before the start) and un-RSVP'd (sent, stored, alarm cancelled), and
 * rated with feedback. Then the RSVP/reminder branches: no alarm for a session whose reminder
 * time has passed, dismissing the cancel dialog keeps the RSVP, a guest gets the login alert.
 */
public class SessionDetailFragmentTest extends AppTestCase {

    /**
     * RSVP collection for session 1033; an un-RSVP updates its single entry rather than adding
     * one.
     */
    private static final String RSVPS = "feature_selections/103/sessions/1033/rsvps";

    @Test
    public void rsvpSetsReminderUnRsvpCancelsItAndRatingIsSent() throws Exception {
        Activity detail = openSession("ann@example.com", "Cloud at scale");

        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list(RSVPS).size() == 1, TIMEOUT));
        assertEquals("yes", server.list(RSVPS).get(0).getString("status"));
        // The repository reads the RSVP kept on the device, so this shows it was stored locally as
        // well as sent.
        assertTrue(rsvp(detail, "1033").isAttending());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp_badge).getVisibility());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        // The trigger time is the session start minus 15 minutes, that is 15*60*1000 = 900000 ms
        // before the time start("1033") parses.
        assertEquals(start("1033") - 15 * 60 * 1000, alarms.get(0).getTriggerAtMs());
        // The alarm's pending intent targets the SendSessionReminder receiver.
        assertEquals(SendSessionReminder.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());

        // Tapping the badge raises a confirmation dialog; its positive button un-RSVPs.
        click(detail.findViewById(R.id.rsvp_badge));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The existing entry's status flips to "no", and the size check that follows shows no
        // second record was added.
        assertTrue(app.waitFor(() -> "no".equals(server.list(RSVPS).get(0).optString("status")), TIMEOUT));
        assertEquals(1, server.list(RSVPS).size());
        assertTrue(!rsvp(detail, "1033").isAttending());
        // The un-RSVP also cancels the reminder alarm.
        assertTrue(alarms().isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp).getVisibility());

        // A 4-star rating is given to the bar, along with the ratings path suffix that the rate
        // helper takes.
        rate((RatingBar) detail.findViewById(R.id.rating), 4f, "/sessions/1033/ratings");
        // A rating opens the feedback area with its submit button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rating_submit_container).getVisibility());
        ((EditText) detail.findViewById(R.id.feedback_edit)).setText("Clear and useful");
        click(detail.findViewById(R.id.rating_ok));
        String ratings = "feature_selections/103/sessions/1033/ratings";
        // The list can still be empty while the request is in flight, so null is compared until
        // the first rating's feedback matches.
        assertTrue(app.waitFor(() -> "Clear and useful".equals(server.list(ratings).isEmpty() ? null
                : server.list(ratings).get(0).optString("feedback")), TIMEOUT));
        assertEquals(1, server.list(ratings).size());
        JSONObject rating = server.list(ratings).get(0);
        // The rating is stored as the string "4.0", the float 4f in text form.
        assertEquals("4.0", rating.getString("rating"));
        assertEquals("1033", rating.getString("session_id"));
    }

    @Test
    public void pastReminderTimeSetsNoAlarmAndDismissedCancelKeepsRsvp() throws Exception {
        // The keynote started a minute ago: its RSVP is still sent, but no reminder is due.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The keynote's start moves to one minute ago, in the same UTC pattern start() parses, so
        // start minus 15 minutes already lies in the past.
        server.update("feature_selections/103/sessions", "1031", new JSONObject()
                .put("start_time", iso.format(new Date(System.currentTimeMillis() - 60 * 1000))));
        Activity detail = openSession("ann@example.com", "Opening keynote");

        click(detail.findViewById(R.id.rsvp));
        String rsvps = "feature_selections/103/sessions/1031/rsvps";
        assertTrue(app.waitFor(() -> server.list(rsvps).size() == 1, TIMEOUT));
        // The RSVP is sent, but no alarm is set for a reminder time that has passed.
        assertTrue(alarms().isEmpty());

        click(detail.findViewById(R.id.rsvp_badge));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second of idling lets any un-RSVP request land before the status is checked.
        app.idleFor(1000);
        assertEquals("yes", server.list(rsvps).get(0).getString("status"));
        assertTrue(rsvp(detail, "1031").isAttending());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp_badge).getVisibility());
    }

    @Test
    public void guestRsvpShowsLoginAlertAndSendsNothing() {
        // A null email enters as a guest.
        Activity detail = openSession(null, "Cloud at scale");

        click(detail.findViewById(R.id.rsvp));
        // The login alert is the latest dialog shown after the tap.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        app.idleFor(1000);
        assertTrue(server.list(RSVPS).isEmpty());
        // Nothing is stored on the device for the guest; find returns null.
        assertNull(new RsvpRepository(detail, "103", level(detail)).find("1033"));
        assertTrue(alarms().isEmpty());
    }

    /**
     * From the start (signed in, or as a guest through "skip" when email is null), opens the Agenda
     * tab, finds the session's row on its date tab and opens it; waits for the detail.
     */
    private Activity openSession(String email, String title) {
        Activity home = startToHomeOrAsGuest(email);
        openFeature(home, "103");
        AgendaFragment agenda = fragment(home, AgendaFragment.class);
        final AgendaFragment shown = agenda;
        assertTrue(app.waitFor(() -> shown.tabs != null && shown.tabs.getTabCount() > 0, TIMEOUT));
        // The session's date is not known here, so each date tab is tried in turn.
        for (int i = 0; i < agenda.tabs.getTabCount(); i++) {
            agenda.pager.setCurrentItem(i);
            SessionsListFragment page = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(i);
            // Each tab gets only a 3000 ms wait; a miss moves on to the next tab instead of
            // failing.
            if (app.waitFor(() -> page.list != null && findText(page.list, title) != null, 3000)) {
                click(clickable(findText(page.list, title)));
                Activity detail = app.follow(TIMEOUT);
                // The title is matched inside card_container, and the RSVP button must exist
                // before the detail is returned.
                assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp) != null
                        && AppRunner.visibleText(detail.findViewById(R.id.card_container)).contains(title), TIMEOUT));
                return detail;
            }
        }
        // Reached only when no tab held a row with the title.
        throw new AssertionError("no session row " + title);
    }

    private static Level level(Activity activity) {
        // The level comes back from the extra the detail activity was started with.
        return activity.getIntent().getParcelableExtra("level");
    }

    private static Rsvp rsvp(Activity detail, String sessionId) {
        // Looks up the stored RSVP for the session under feature 103; the guest test expects null
        // when none is stored.
        return new RsvpRepository(detail, "103", level(detail)).find(sessionId);
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Alarms are read from the application's AlarmManager through its Robolectric shadow.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getScheduledAlarms();
    }

    private long start(String sessionId) throws Exception {
        // The Z in the pattern is a literal, so the zone is set to UTC explicitly to parse the
        // server's times correctly.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.parse(server.find("feature_selections/103/sessions", sessionId).getString("start_time")).getTime();
    }
}
