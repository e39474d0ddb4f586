/*
 * These tests drive the push listener by building it with Robolectric and starting it with an
 * intent that carries title, message and target extras, then idling the app so the resulting UI
 * work runs. With the home screen in front, the outcome is read from ShadowDialog's latest dialog;
 * after app.back() leaves no screen in front, it is read from the NotificationManager shadow. Each
 * test first signs in and reaches home through startToHome, so every delivery happens for a
 * signed-in user.
 */
package io.aida.plato.components.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 22, push messages: a message that the push stand-in delivers to the app's listener becomes a
 * dialog on the visible screen whose Show opens the item, or a system notification while no screen
 * is in front.
 */
public class PushMessageListenerServiceTest extends AppTestCase {

    /**
     * Target JSON naming item 1032 of feature 103; the first test checks that this id reaches the
     * opened screen's item_id extra.
     */
    private static final String SESSION = "{\"type\":\"FeatureItem\",\"feature_id\":\"103\",\"item_id\":\"1032\"}";

    @Test
    public void messageShowsADialogOnTheCurrentScreenWhoseShowOpensTheItem() {
        startToHome("ann@example.com", "1234");
        deliver("Room change", "The workshop moved to Room B", SESSION);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A dialog and a notification are alternatives, so showing the dialog must post nothing.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        String text = AppRunner.visibleText(dialog.getWindow().getDecorView());
        assertTrue(text.contains("Room change") && text.contains("The workshop moved to Room B"));
        // The body must be the dialog's message view itself, not just some text in the window.
        assertEquals("The workshop moved to Room B", textOf(dialog, android.R.id.message));

        // The positive button is the dialog's Show, and app.follow waits up to TIMEOUT for the
        // activity it starts.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity item = app.follow(TIMEOUT);
        assertTrue(item instanceof FeatureItemModalActivity);
        assertEquals("1032", item.getIntent().getStringExtra("item_id"));
        // The item's content is polled with waitFor rather than checked at once, so it may appear
        // after the activity has started.
        assertTrue(app.waitFor(() -> showsText(item, "Designing for everyone"), TIMEOUT));
    }

    @Test
    public void messageWithoutATargetOnlyOffersOk() {
        startToHome("ann@example.com", "1234");
        // An empty target gives the dialog nothing to open.
        deliver("Reminder", "Badges at the desk", "");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Without a target the negative button is GONE, not just disabled.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        // A null result means pressing Ok only dismissed the dialog and started no activity.
        assertNull(app.nextStarted());
    }

    @Test
    public void messageWhileNoScreenIsInFrontBecomesANotificationThatOpensTheItem() {
        startToHome("ann@example.com", "1234");
        // Leaving home puts no screen in front, which sends the message down the notification
        // path.
        app.back();
        deliver("Room change", "The workshop moved to Room B", SESSION);

        NotificationManager manager = notifications();
        // get(0) throws when nothing was posted, so the test fails here in that case.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Room change", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent reads the Intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FeatureItemModalActivity.class.getName(), open.getComponent().getClassName());

        Activity item = app.open(open);
        assertTrue(app.waitFor(() -> showsText(item, "Designing for everyone"), TIMEOUT));
        // Opening the item must also clear the notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push message the way the stand-in does: a start of the app's listener service. */
    private void deliver(String title, String message, String target) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushMessageListenerService.class)
                .putExtra("from", "plato-events").putExtra("id", "9001")
                .putExtra("title", title).putExtra("message", message).putExtra("target", target);
        // create then startCommand(flags 0, startId 1) follows the system's service lifecycle, and
        // both run synchronously on the test thread.
        Robolectric.buildService(PushMessageListenerService.class, push).create().startCommand(0, 1);
        // Runs the main-looper work the service posted, so the dialog or notification exists
        // before the assertions.
        app.idle();
    }
}
