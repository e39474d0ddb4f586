package io.aida.plato;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.app.R;
import io.aida.plato.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Base of the tests that drive a job from the app's start: the replacement server runs on
 * 127.0.0.1 with the sample event, AppConfig.baseUrl points at it, and {@link #app} follows the
 * screens that the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    /** Waits long enough for a request to the local server and its callback. */
    protected static final long TIMEOUT = 15000;

    protected ReplacementServer server;
    protected AppRunner app;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.baseUrl();
        app = new AppRunner();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetStatics();
    }

    /**
     * Robolectric makes a new Application per test but keeps the classes' statics: clear the
     * process-wide state that the app and the sign-in stand-ins keep, so the next test starts as a
     * new process would.
     */
    private static void resetStatics() throws Exception {
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        io.aida.plato.data.ConfigHolder.getInstance().put(io.aida.plato.data.ConfigHolder.CONFIG_KEY, null);
        de.greenrobot.event.EventBus.getDefault().unregister(org.robolectric.RuntimeEnvironment.getApplication());
        Plato.setCurrentLevel(null);
        com.facebook.AccessToken.setCurrentAccessToken(null);
        com.facebook.GraphRequest.setMeProfile(null);
        com.linkedin.platform.LISessionManager.setAccount(null, null);
    }

    /** From the launcher to the screen that follows the intro images (the login screen). */
    protected Activity startToLogin() {
        app.start();
        Activity screen = null;
        for (int i = 0; i < 3; i++) {
            screen = app.follow(TIMEOUT);
            assertNotNull("no screen after " + i + " steps", screen);
        }
        return screen;
    }

    /** From the start, signs in on the email + PIN screen and returns the screen that opens. */
    protected Activity startAndLogin(String email, String pin) {
        Activity login = startToLogin();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.pin)).setText(pin);
        click(login.findViewById(R.id.login));
        Activity next = app.follow(TIMEOUT);
        assertNotNull("no screen after login", next);
        return next;
    }

    protected void click(View view) {
        assertNotNull(view);
        assertTrue("not clickable", view.performClick());
        app.idle();
    }
}
