package io.aida.plato.components.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.koushikdutta.ion.Response;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.Plato;
import io.aida.plato.app.R;
import io.aida.plato.assessments.User;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.util.RequestBuilder;

/**
 * Registers this device for push messages with the app's server: gets this installation's push
 * token for the app's sender id (R.string.gcm_defaultSenderId) from InstanceID, sends it to
 * "devices" of the current level (with the signed-in user, if any), records the outcome in the
 * default preferences as "sentTokenToServer" (which the navigation screen checks before starting
 * the service again) and then broadcasts "registrationComplete" locally.
 */
public class RegistrationIntentService extends IntentService {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean sent = false;
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            sent = sendRegistrationToServer(token);
        } catch (Exception e) {
            Log.d(TAG, "no push token", e);
        }
        preferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, sent).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(REGISTRATION_COMPLETE));
    }

    /**
     * Posts device_id, push_token, platform and os_version to "devices"; true when the server
     * answered with a 2xx status.
     */
    private boolean sendRegistrationToServer(String token) {
        Level level = Plato.getCurrentLevel();
        User user = new UserSessionManager(this, level).getCurrentUser();
        try {
            Response<String> response = RequestBuilder.with(getApplicationContext(), user)
                    .d(level.getJsonUrl("devices"))
                    .setBodyParameter("device_id", AppPrefs.getDeviceId(this))
                    .setBodyParameter("push_token", token)
                    .setBodyParameter("platform", "android")
                    .setBodyParameter("os_version", String.valueOf(android.os.Build.VERSION.SDK_INT))
                    .asString().withResponse().get();
            return response != null && response.getException() == null && response.getHeaders() != null
                    && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300;
        } catch (Exception e) {
            Log.d(TAG, "push token registration failed", e);
            return false;
        }
    }
}
