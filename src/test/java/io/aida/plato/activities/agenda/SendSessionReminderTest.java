/*
 * Checks that RSVPs made through the session screens schedule reminder alarms, and that firing
 * those alarms posts notifications that open the right sessions. A second session is first cloned
 * on the server from session 1033 with later times, so that two RSVPs can be made on the second
 * date tab. The loop opens each session's detail, taps RSVP and backs out to the list. Every alarm
 * Robolectric recorded is then fired in turn. Each resulting notification's text and intent stack
 * are checked, ending with the session screen that the stack's last intent opens.
 */
package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 52 (session reminder) from the app's start: the alarms that two RSVPs set fire the reminder
 * receiver, which posts a notification each; each notification opens its own session over Home.
 */
public class SendSessionReminderTest extends AppTestCase {

    @Test
    public void rsvpAlarmsPostNotificationsThatOpenTheirSessions() throws Exception {
        // Session 1033 is the template; it is copied through its JSON string, so the put calls
        // below change only the new object.
        JSONObject cloud = server.find("feature_selections/103/sessions", "1033");
        // The copy gets its own id and title, and its times are shifted from 09:30 to 11:00 and
        // from 10:30 to 12:00, so the two reminders fall at different times.
        server.add("feature_selections/103/sessions", new JSONObject(cloud.toString()).put("id", "1034").put("title", "Edge at scale")
                .put("start_time", cloud.getString("start_time").replace("09:30", "11:00"))
                .put("end_time", cloud.getString("end_time").replace("10:30", "12:00")));
        Activity home = startToHome("ann@example.com", "1234");
        openFeature(home, "103");
        AgendaFragment agenda = fragment(home, AgendaFragment.class);
        final AgendaFragment shown = agenda;
        // Exactly two date tabs must exist; index 1 is the date that holds both sessions.
        assertTrue(app.waitFor(() -> shown.pager != null && shown.pager.getAdapter() != null && shown.pager.getAdapter().getCount() == 2, TIMEOUT));
        agenda.pager.setCurrentItem(1);
        SessionsListFragment tomorrow = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(1);
        // For each title the list row is found, the detail is opened, RSVP is tapped, and Back
        // returns to the list for the next title.
        for (String title : new String[] {"Cloud at scale", "Edge at scale"}) {
            assertTrue(app.waitFor(() -> tomorrow.list != null && findText(tomorrow.list, title) != null, TIMEOUT));
            click(clickable(findText(tomorrow.list, title)));
            Activity detail = app.follow(TIMEOUT);
            assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp) != null && showsText(detail, title), TIMEOUT));
            click(detail.findViewById(R.id.rsvp));
            app.back();
        }

        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One alarm per RSVP, two in all.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Each scheduled alarm is fired so that its pending intent reaches the reminder
            // receiver.
            fireAlarm(alarm);
        }

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The receiver must post one notification per fired alarm.
        assertEquals(2, posted.size());
        for (Notification reminder : posted) {
            String title = shadowOf(reminder).getContentTitle().toString();
            // The text follows the pattern "<title> starts in 15 minutes at Main Hall", for
            // example "Cloud at scale starts in 15 minutes at Main Hall".
            assertEquals(title + " starts in 15 minutes at Main Hall", shadowOf(reminder).getContentText().toString());
            // The content intent carries a two-intent stack: Home first, so that Back from the
            // session lands there, and then the session itself.
            List<Intent> stack = java.util.Arrays.asList(shadowOf(reminder.contentIntent).getSavedIntents());
            assertEquals(2, stack.size());
            assertEquals(home.getClass().getName(), stack.get(0).getComponent().getClassName());
            // Opening the second intent must show a FeatureItemModalActivity with the
            // notification's own title.
            Activity session = app.open(stack.get(1));
            assertTrue(session instanceof FeatureItemModalActivity);
            assertTrue(app.waitFor(() -> showsText(session, title), TIMEOUT));
        }
    }
}
