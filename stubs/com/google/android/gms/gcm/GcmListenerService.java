/* Stand-in for Google Play services' GcmListenerService (play-services-gcm, not served on Maven
 * Central; push messages need Google's servers and a device). A push message is delivered the way
 * GcmReceiver hands it to the app's listener: a start of the service whose intent carries the
 * sender as the "from" extra and the message's data as the other extras. */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base of the app's push message listener: each start with a message calls
 * {@link #onMessageReceived(String, Bundle)} (in the calling thread), then the service stops.
 */
public abstract class GcmListenerService extends Service {

    /** The extra holding the sender of a delivered message. */
    public static final String EXTRA_FROM = "from";

    /**
     * A push message arrived.
     *
     * @param from the sender id (or topic) the message came from
     * @param data the message's data fields
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
            String from = data.getString(EXTRA_FROM);
            data.remove(EXTRA_FROM);
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
