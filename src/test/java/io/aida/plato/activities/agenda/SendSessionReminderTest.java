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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 52 (session reminder) from the app's start: the alarm that an RSVP set fires the reminder
 * receiver, which posts the notification; the notification opens the session over Home.
 */
public class SendSessionReminderTest extends AppTestCase {

    @Test
    public void rsvpAlarmPostsNotificationThatOpensTheSession() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        openFeature(home, "103");
        AgendaFragment agenda = fragment(home, AgendaFragment.class);
        final AgendaFragment shown = agenda;
        assertTrue(app.waitFor(() -> shown.pager.getAdapter() != null && shown.pager.getAdapter().getCount() == 2, TIMEOUT));
        agenda.pager.setCurrentItem(1);
        SessionsListFragment tomorrow = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(1);
        assertTrue(app.waitFor(() -> tomorrow.list != null && findText(tomorrow.list, "Cloud at scale") != null, TIMEOUT));
        click(clickable(findText(tomorrow.list, "Cloud at scale")));
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp) != null && showsText(detail, "Cloud at scale"), TIMEOUT));
        click(detail.findViewById(R.id.rsvp));

        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        app.idle();

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Cloud at scale", shadowOf(reminder).getContentTitle().toString());
        assertEquals("Cloud at scale starts in 15 minutes at Main Hall", shadowOf(reminder).getContentText().toString());

        List<Intent> stack = shadowOf(reminder.contentIntent).getSavedIntents() == null ? null
                : java.util.Arrays.asList(shadowOf(reminder.contentIntent).getSavedIntents());
        assertEquals(2, stack.size());
        assertEquals(home.getClass().getName(), stack.get(0).getComponent().getClassName());
        Activity session = app.open(stack.get(1));
        assertTrue(session instanceof FeatureItemModalActivity);
        assertTrue(app.waitFor(() -> showsText(session, "Cloud at scale") && showsText(session, "9:30 AM - 10:30 AM"), TIMEOUT));
    }
}
