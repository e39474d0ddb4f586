/*
 * Takes the same route through the Create account button: the config's home becomes SocialLogin,
 * then the sign-up screen is filled with a name, an email and a fixed password and submitted. A
 * new email creates a server user with that first name and password and stores its id in the
 * prefs. An email already in use shows the config's error toast, stores no user id and starts no
 * activity.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 10: from the social login screen's Create account button, sign up with name, email and
 * password through POST users.json; an email already registered is refused.
 */
public class EmailPasswordSignupActivityTest extends AppTestCase {

    @Test
    public void signUpCreatesUserAndSignsIn() throws Exception {
        Activity signup = submit("Gus", "gus@example.com");
        Activity next = app.follow(TIMEOUT);
        assertTrue(next instanceof EditProfileModalActivity);
        // The user is found by email because the server assigns the id.
        JSONObject user = server.findUserByEmail("gus@example.com");
        assertEquals("Gus", user.getString("first_name"));
        assertEquals("gus-secret", user.getString("password"));
        // The id kept in the prefs must be the one the server assigned.
        assertEquals(user.getString("id"), AppPrefs.getUserId(signup));
    }

    @Test
    public void takenEmailIsRefused() throws Exception {
        // This email already belongs to an account, so the sign-up must be refused.
        Activity signup = submit("Ann", "ann@example.com");
        String error = server.config().getJSONObject("strings").getString("signup.message.error");
        assertTrue(app.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertNull(AppPrefs.getUserId(signup));
        assertNull(app.nextStarted());
    }

    private Activity submit(String name, String email) throws Exception {
        // Set before startToLogin, so that the start screen shows the sign-up button.
        server.updateConfig(new JSONObject().put("home", new JSONObject().put("class_name", "SocialLogin")));
        click(startToLogin().findViewById(R.id.signup));
        Activity signup = app.follow(TIMEOUT);
        assertTrue(signup instanceof EmailPasswordSignupActivity);
        ((EditText) signup.findViewById(R.id.name)).setText(name);
        ((EditText) signup.findViewById(R.id.email)).setText(email);
        ((EditText) signup.findViewById(R.id.password)).setText("gus-secret");
        click(signup.findViewById(R.id.sign_up));
        return signup;
    }
}
