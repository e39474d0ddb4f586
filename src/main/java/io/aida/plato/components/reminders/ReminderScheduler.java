package io.aida.plato.components.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Date;

/**
 * Schedules the app's local reminders with AlarmManager: at the given time the receiver class
 * (SendSessionReminder, SendMeetingReconfirmationReminder, SendMeetingMorningReminder) gets a
 * broadcast carrying the given extras. A reminder is identified by its tag, the item id and the
 * receiver class, so cancel with the same three values removes it and scheduling again replaces
 * it.
 */
public class ReminderScheduler {

    private final Context context;

    public ReminderScheduler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Sets the alarm. A time that has already passed schedules nothing.
     */
    public void schedule(Date when, String tag, String itemId, Class<? extends BroadcastReceiver> receiver, Bundle extras) {
        if (when.getTime() <= System.currentTimeMillis()) {
            return;
        }
        Intent intent = createIntent(tag, itemId, receiver);
        if (extras != null) {
            intent.putExtras(extras);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager().set(AlarmManager.RTC_WAKEUP, when.getTime(), pendingIntent);
    }

    /**
     * Removes the alarm set with the same tag, item id and receiver class, if any.
     */
    public void cancel(String tag, String itemId, Class<? extends BroadcastReceiver> receiver) {
        Intent intent = createIntent(tag, itemId, receiver);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            alarmManager().cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * The action and data make the intent unique per reminder (PendingIntents are matched on them
     * and on the class, not on extras).
     */
    private Intent createIntent(String tag, String itemId, Class<? extends BroadcastReceiver> receiver) {
        Intent intent = new Intent(context, receiver);
        intent.setAction(tag);
        intent.setData(Uri.parse("reminder://" + Uri.encode(tag) + "/" + Uri.encode(receiver.getSimpleName())
                + "/" + Uri.encode(itemId == null ? "" : itemId)));
        return intent;
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
