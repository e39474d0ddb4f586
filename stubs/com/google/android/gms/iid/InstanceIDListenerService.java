/* Stand-in for Google Play services' InstanceIDListenerService (play-services-gcm, not served on
 * Maven Central): the system starts it when the instance's tokens must be renewed; here a start of
 * the service is that signal. */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Calls {@link #onTokenRefresh()} on each start, then stops.
 */
public class InstanceIDListenerService extends Service {

    /** The tokens of this instance were renewed: get new ones and register them again. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
