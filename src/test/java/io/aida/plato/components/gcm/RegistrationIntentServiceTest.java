/*
 * These tests run registration synchronously by taking the service intent the app queued on
 * Robolectric's shadow application and passing it to handleIntent on the test thread. The result
 * is checked in two places: the server's "devices" records and the SENT_TOKEN_TO_SERVER flag in
 * default shared preferences, which reads false when it was never written.
 */
package io.aida.plato.components.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 22, registration: the service that the app starts when it starts gets this installation's
 * push token from Instance ID, registers it with the server and records that it did.
 */
public class RegistrationIntentServiceTest extends AppTestCase {

    @Test
    public void startRegistersThePushTokenAndMarksItSent() throws Exception {
        Application plato = RuntimeEnvironment.getApplication();
        // Starting the app queues the registration start that runRegistration consumes.
        app.start();
        runRegistration(plato);

        List<JSONObject> devices = server.list("devices");
        assertEquals(1, devices.size());
        JSONObject device = devices.get(0);
        assertEquals(AppPrefs.getDeviceId(plato), device.getString("device_id"));
        // The server must hold the token that Instance ID returns for the sender id in resources
        // and the GCM scope.
        assertEquals(InstanceID.getInstance(plato).getToken(plato.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null), device.getString("push_token"));
        assertEquals("android", device.getString("platform"));
        // No one has signed in yet, so the device is registered without a user.
        assertTrue(device.isNull("user_id"));
        assertTrue(sent(plato));
    }

    @Test
    public void failedRegistrationIsNotMarkedSentSoHomeStartsItAgain() {
        Application plato = RuntimeEnvironment.getApplication();
        String serverUrl = AppConfig.baseUrl;
        // Port 1 on loopback refuses the connection, so the registration request fails.
        AppConfig.baseUrl = "http://127.0.0.1:1";
        runRegistration(plato);
        // The URL is restored before startToHome so that sign-in reaches the test server.
        AppConfig.baseUrl = serverUrl;
        assertFalse(sent(plato));
        assertTrue(server.list("devices").isEmpty());

        Activity home = startToHome("ann@example.com", "1234");
        showTab(home, 1);
        // Because the flag is still false, reaching home and showing tab 1 queues registration
        // again.
        assertEquals(RegistrationIntentService.class.getName(), nextService(plato).getComponent().getClassName());
    }

    /** Runs the registration that the app asked for when it started. */
    private static void runRegistration(Application plato) {
        Intent start = nextService(plato);
        assertNotNull(start);
        assertEquals(RegistrationIntentService.class.getName(), start.getComponent().getClassName());
        // handleIntent runs the service's work directly, so no worker thread is involved.
        Robolectric.buildIntentService(RegistrationIntentService.class, start).create().handleIntent();
    }

    private static Intent nextService(Application plato) {
        // Each call takes the oldest queued service start off the queue and returns null when none
        // is left.
        return shadowOf(plato).getNextStartedService();
    }

    private static boolean sent(Application plato) {
        return PreferenceManager.getDefaultSharedPreferences(plato).getBoolean(RegistrationIntentService.SENT_TOKEN_TO_SERVER, false);
    }
}
