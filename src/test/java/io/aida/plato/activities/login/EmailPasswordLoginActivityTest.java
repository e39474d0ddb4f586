/*
 * Sets the config's home class to SocialLogin so the start screen offers a Login button, opens the
 * password login from it, then fills in email and password and submits. The right password leads
 * on to profile editing, with the user id and the logged-in flag stored. A wrong one shows the
 * config's error string, hides the overlay again and stores nothing.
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
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9: from the social login screen's Login button, sign in with email and password; a wrong
 * password is refused.
 */
public class EmailPasswordLoginActivityTest extends AppTestCase {

    @Test
    public void signsInWithPassword() throws Exception {
        Activity login = submit("ann@example.com", "ann-secret");
        // Following the next started activity also waits for the sign-in reply.
        Activity next = app.follow(TIMEOUT);
        assertTrue(next instanceof EditProfileModalActivity);
        assertEquals("11", AppPrefs.getUserId(login));
        assertTrue(AppPrefs.isLoggedIn(login));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = submit("ann@example.com", "1234");
        // The expected text is read from the config's strings, so the test stays in step with the
        // config.
        String error = server.config().getJSONObject("strings").getString("login.message.error");
        assertTrue(app.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        // The overlay is hidden again after the failure, leaving the form usable.
        assertEquals(View.GONE, login.findViewById(R.id.overlay).getVisibility());
        assertNull(AppPrefs.getUserId(login));
        assertNull(app.nextStarted());
    }

    private Activity submit(String email, String password) throws Exception {
        // The config has to change before startToLogin, so that the start screen is built from it.
        server.updateConfig(new JSONObject().put("home", new JSONObject().put("class_name", "SocialLogin")));
        click(startToLogin().findViewById(R.id.login));
        Activity login = app.follow(TIMEOUT);
        assertTrue(login instanceof EmailPasswordLoginActivity);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        return login;
    }
}
