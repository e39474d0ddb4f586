/*
 * Broadcast receiver that posts an appointment reconfirmation reminder with Cancel and Confirm
 * buttons. It rebuilds the Appointment from the slot_request JSON extra and makes three one-shot
 * PendingIntents, each stacking the level's navigation activity under ConfirmMeetingModalActivity.
 * A tap on the body opens the modal plainly, while the two buttons open it with cancel or
 * reconfirm set to true. The title and message come from a StringResolver.
 */
package io.aida.plato.activities.book_appointments;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.Plato;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Date;

public class SendMeetingReconfirmationReminder extends BroadcastReceiver {

    /**
     * Recreated at the start of each onReceive, so it does not keep strings from an earlier
     * broadcast.
     */
    protected StringResolver strings;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The resolver uses Plato.getCurrentLevel(), not the level carried in the intent extra.
        strings = new StringResolver(context, Plato.getCurrentLevel());

        String slotRequestJson = intent.getStringExtra("slot_request");
        String user = intent.getStringExtra("user");
        Level level = intent.getParcelableExtra("level");

        Appointment appointment = new Appointment(JsonUtils.parse(slotRequestJson));

        // unique id = based on date
        int notificationId = (int) (new Date().getTime());

        Intent targetIntent = new Intent(context, ConfirmMeetingModalActivity.class);
        // Each of the three intents gets its own category. Intent.filterEquals compares categories
        // but ignores extras, so without them the three PendingIntents, made with the same request
        // code, would match each other. The request code is the slot request's, so another
        // appointment's reminder gets its own three.
        targetIntent.addCategory("Simple");

        new IntentBuilder(targetIntent)
                .put("level", level)
                .put("user", user)
                .put("close_notification_id", notificationId)
                .put("slot_request", slotRequestJson)
                .build();

        // Same extras as the plain intent plus reconfirm=true, which ConfirmMeetingModalActivity
        // forwards to its fragment as the reconfirm argument.
        Intent targetIntentReconfirm = new Intent(context, ConfirmMeetingModalActivity.class);
        targetIntentReconfirm.addCategory("Reconfirm");

        new IntentBuilder(targetIntentReconfirm)
                .put("level", level)
                .put("user", user)
                .put("reconfirm", true)
                .put("close_notification_id", notificationId)
                .put("slot_request", slotRequestJson)
                .build();

        // Same extras plus cancel=true, which the modal forwards as the cancel argument.
        Intent targetIntentCancel = new Intent(context, ConfirmMeetingModalActivity.class);
        targetIntentCancel.addCategory("Cancel");

        new IntentBuilder(targetIntentCancel)
                .put("level", level)
                .put("user", user)
                .put("cancel", true)
                .put("close_notification_id", notificationId)
                .put("slot_request", slotRequestJson)
                .build();

        // Bottom of each task stack, so leaving the modal returns to the level's navigation
        // activity. CLEAR_TOP reuses a running instance and closes the activities above it.
        Intent activityIntent = new Intent(context, AppConfig.getNavigationActivity(context, level));
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        new IntentBuilder(activityIntent)
                .put("level", level)
                .build();

        // Fired by a tap on the notification body. FLAG_ONE_SHOT lets each of the three
        // PendingIntents fire only once.
        PendingIntent confirmIntent =
                TaskStackBuilder.create(context)
                        .addNextIntent(activityIntent)
                        .addNextIntent(targetIntent)
                        .getPendingIntent(
                                appointment.getId().hashCode(),
                                PendingIntent.FLAG_ONE_SHOT
                        );

        // Fired by the Confirm action button.
        PendingIntent confirmActionIntent =
                TaskStackBuilder.create(context)
                        .addNextIntent(activityIntent)
                        .addNextIntent(targetIntentReconfirm)
                        .getPendingIntent(
                                appointment.getId().hashCode(),
                                PendingIntent.FLAG_ONE_SHOT
                        );

        // Fired by the Cancel action button.
        PendingIntent cancelActionIntent =
                TaskStackBuilder.create(context)
                        .addNextIntent(activityIntent)
                        .addNextIntent(targetIntentCancel)
                        .getPendingIntent(
                                appointment.getId().hashCode(),
                                PendingIntent.FLAG_ONE_SHOT
                        );

        // Instantiate a Builder object.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Built as resolved text, a space, the user's name, a space, and then the resolved
        // tomorrow text.
        String message = strings.getString("appointment.message.reconfirmappointmentwith") + " " + appointment.getUser().getName() + " " + strings.getString("appointment.message.tomorrow");

        String timeString = "";

        // Without a location the suffix stays empty; with one, the message ends with " at " and
        // the location title.
        if (appointment.getLocation() != null) {

            timeString = " at " + appointment.getLocation().getTitle();
        }

        // The collapsed notification shows the content text, while BigTextStyle shows the same
        // full text when it is expanded.
        Notification notification = builder.setContentTitle(strings.getString("appointment.labels.appointmentreconfirm"))
                .setContentText(message + timeString)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentIntent(confirmIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message + timeString))
                .addAction(new NotificationCompat.Action(R.drawable.notification_action_cancel, "Cancel", cancelActionIntent))
                .addAction(new NotificationCompat.Action(R.drawable.notification_action_ok, "Confirm", confirmActionIntent))
                .build();

        // Auto-cancel removes the notification once its body is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The id is the current time in milliseconds cast to int, which keeps only the low 32 bits
        // and may be negative. It is also sent to the modal as close_notification_id.
        notificationManager.notify(notificationId, notification);

    }
}
