/*
 * Broadcast receiver that posts a same-day appointment reminder. It rebuilds the Appointment from
 * the slot_request JSON extra and stacks the level's navigation activity under
 * ConfirmMeetingModalActivity. A tap on the notification fires that stack through a PendingIntent,
 * and the notification text names the other user and the start time.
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

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SendMeetingMorningReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String slotRequestJson = intent.getStringExtra("slot_request");

        String user = intent.getStringExtra("user");

        Appointment slotRequest = new Appointment(JsonUtils.parse(slotRequestJson));

        Level level = intent.getParcelableExtra("level");

        // unique id = based on date
        int notificationId = (int) (new Date().getTime());

        Intent targetIntent = new Intent(context, ConfirmMeetingModalActivity.class);
        targetIntent.addCategory("Simple");

        new IntentBuilder(targetIntent)
                .put("level", level)
                .put("user", user)
                .put("close_notification_id", notificationId)
                .put("slot_request", slotRequestJson)
                .build();

        // Sits below the modal in the task stack, so leaving the modal returns to the level's
        // navigation activity. CLEAR_TOP reuses a running instance and closes the activities above
        // it.
        Intent activityIntent = new Intent(context, AppConfig.getNavigationActivity(context, level));
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        new IntentBuilder(activityIntent)
                .put("level", level)
                .build();

        // FLAG_ONE_SHOT lets this PendingIntent fire only once. The request code is the slot
        // request's, so another appointment's reminder gets its own PendingIntent and extras.
        PendingIntent confirmIntent =
                TaskStackBuilder.create(context)
                        .addNextIntent(activityIntent)
                        .addNextIntent(targetIntent)
                        .getPendingIntent(
                                slotRequest.getId().hashCode(),
                                PendingIntent.FLAG_ONE_SHOT
                        );

        // Instantiate a Builder object.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // h:mm a gives a 12-hour time with an AM/PM marker, so 14:05 is shown as 2:05 PM, in the
        // device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");

        String message = "You have an appointment today with " + slotRequest.getUser().getName() + " at " + formatter.format(slotRequest.getStartTime());

        Notification notification = builder.setContentTitle("Appointment Reminder")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentIntent(confirmIntent)
                .build();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The id is the current time in milliseconds cast to int, which keeps only the low 32 bits
        // and may be negative. Reminders received at different milliseconds get separate
        // notifications, and the same id goes to the modal as close_notification_id.
        notificationManager.notify(notificationId, notification);

    }
}
