/*
 * A broadcast receiver that posts a session reminder. It rebuilds the Session from the session
 * extra's JSON and builds an intent for the session item screen and one for the level's navigation
 * activity. It stacks the two so that Back from the session leads to navigation. Tapping the
 * notification opens that stack.
 */
package io.aida.plato.activities.agenda;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.assessments.Session;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonUtils;

import java.util.Date;

public class SendSessionReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String jsonSession = intent.getStringExtra("session");
        Session session = new Session(JsonUtils.parse(jsonSession));
        Level level = intent.getParcelableExtra("level");

        Intent sessionIntent = new Intent(context, FeatureItemModalActivity.class);
        sessionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new IntentBuilder(sessionIntent)
                .put("level", level)
                .put("feature_id", intent.getStringExtra("feature_id"))
                .put("item_id", session.getId())
                .build();

        Intent parentIntent = new Intent(context, AppConfig.getNavigationActivity(context, level));
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new IntentBuilder(parentIntent)
                .put("level", level)
                .build();

        // The request code is the session id's hash, so each session gets its own pending intent.
        // FLAG_ONE_SHOT lets that intent fire only once.
        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                .addNextIntent(parentIntent)
                .addNextIntent(sessionIntent)
                .getPendingIntent(session.getId().hashCode(), PendingIntent.FLAG_ONE_SHOT);

        NotificationManager nm  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String notificationText = session.getTitle() + " starts in 15 minutes";

        // Without a location the text ends at "minutes". With one it reads, for example, "Keynote
        // starts in 15 minutes at Hall A".
        String sessionLoc = "";
        if(session.getLocation() != null){
            sessionLoc = " at " + session.getLocation().getName();
        }

        Notification n  = new android.support.v4.app.NotificationCompat.Builder(context)
                .setContentTitle(session.getTitle())
                .setContentText(notificationText + sessionLoc)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentIntent(pendingIntent).build();
        // Auto-cancel removes the notification once it is tapped.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        // The cast keeps the low 32 bits of the millisecond clock, so reminders posted at
        // different moments get different ids and do not replace each other.
        nm.notify((int) new Date().getTime(), n);
    }
}
