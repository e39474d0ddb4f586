/*
 * Covers email and PIN sign-in, the skip button and the login's checks. submit opens the login
 * screen, fills in email and PIN and clicks Login. A successful sign-in opens the profile screen
 * with post_login set, stores the user id, the session user and a poll answer from the reply, and
 * the server records the device id. Skip reaches Home with no user and no auth request, the config
 * can hide it, a wrong PIN gets the config's error toast, and a blank PIN fails validation without
 * a request.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.activities.base.BaseActivity;
import io.aida.plato.activities.navigation.TopTabsNavigationActivity;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.data.PollAnswerStore;
import io.aida.plato.data.UserSessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6 (sign in with email and PIN) and skipping the login where the config allows it, with the
 * checks that the PIN login makes.
 */
public class EmailPinLoginActivityTest extends AppTestCase {

    @Test
    public void signsInStoresUserAndOpensProfile() throws Exception {
        Activity next = startAndLogin("ann@example.com", "1234");
        assertTrue(next instanceof EditProfileModalActivity);
        // The profile screen is started with post_login true; false is the default when the extra
        // is missing.
        assertTrue(next.getIntent().getBooleanExtra("post_login", false));
        assertEquals("11", AppPrefs.getUserId(next));
        assertTrue(AppPrefs.isLoggedIn(next));
        Level level = ((BaseActivity) next).level;
        // The session user is read for the level of the started activity.
        assertEquals("Ann", new UserSessionManager(next, level).getCurrentUser().getFirstName());
        // Ann's vote from the sign-in reply, kept for the Polls feature (205)
        assertEquals("25021", new PollAnswerStore(next, "205", level).find("2502").getOptionId());
        // The device id kept locally must equal the one the server stored for this account at
        // sign-in.
        assertEquals(AppPrefs.getDeviceId(next), server.findUserByEmail("ann@example.com").getString("device_id"));
    }

    @Test
    public void skipOpensHomeWithoutUser() {
        Activity login = startToLogin();
        click(login.findViewById(R.id.skip_login));
        assertTrue(app.follow(TIMEOUT) instanceof TopTabsNavigationActivity);
        assertNull(AppPrefs.getUserId(login));
        // Zero auth requests show that skipping never contacts the sign-in endpoint.
        assertEquals(0, server.requestCount("users/email_auth"));
    }

    @Test
    public void skipIsHiddenWhenConfigDoesNotAllowIt() throws Exception {
        // The config changes before startToLogin, so the screen is built with skip disabled.
        server.updateConfig(new JSONObject().put("login_settings", new JSONObject().put("skip_enabled", false)));
        assertEquals(View.GONE, startToLogin().findViewById(R.id.skip_login).getVisibility());
    }

    @Test
    public void wrongPinIsRefused() throws Exception {
        Activity login = submit("ann@example.com", "9999");
        String error = server.config().getJSONObject("strings").getString("login.message.error");
        assertTrue(app.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        // The overlay is hidden again after the refusal.
        assertEquals(View.GONE, login.findViewById(R.id.overlay).getVisibility());
        assertNull(AppPrefs.getUserId(login));
        assertNull(app.nextStarted());
    }

    @Test
    public void emptyPinIsRefusedWithoutRequest() throws Exception {
        // A PIN of one space is rejected; the toast is read without waiting, so it is already set
        // when the click returns, and no auth request is made.
        submit("ann@example.com", " ");
        assertEquals(server.config().getJSONObject("strings").getString("login.message.validation"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("users/email_auth"));
    }

    private Activity submit(String email, String pin) {
        Activity login = startToLogin();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.pin)).setText(pin);
        click(login.findViewById(R.id.login));
        return login;
    }
}
