/*
 * Walks the password reset from the social login start screen: Login, then the Forgot button, then
 * an email entered to request a code. The reset screen shows the token-sent toast, and the code
 * the server issued is entered with a new password. The app then opens the password login, where
 * the new password signs in and the account's id is stored.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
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
 * Job 11: from the password login's Forgot button, request a reset code by email, then set a new
 * password with it; the new password signs in.
 */
public class EmailResetPasswordActivityTest extends AppTestCase {

    @Test
    public void requestedCodeSetsNewPasswordThatSignsIn() throws Exception {
        // With SocialLogin as home the start screen has the Login button that leads to the
        // password login.
        server.updateConfig(new JSONObject().put("home", new JSONObject().put("class_name", "SocialLogin")));
        click(startToLogin().findViewById(R.id.login));
        // The password login's reset button opens the request screen.
        click(app.follow(TIMEOUT).findViewById(R.id.reset));
        Activity request = app.follow(TIMEOUT);
        assertTrue(request instanceof EmailRequestResetPasswordActivity);
        ((EditText) request.findViewById(R.id.email)).setText("cara@example.com");
        click(request.findViewById(R.id.reset));

        Activity reset = app.follow(TIMEOUT);
        assertTrue(reset instanceof EmailResetPasswordActivity);
        assertEquals(server.config().getJSONObject("strings").getString("forgotpassword.message.tokensent"),
                ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.code)).setText(server.resetCode("cara@example.com"));
        ((EditText) reset.findViewById(R.id.password)).setText("new-secret");
        // The code comes from the server's record for this email, the one a user would receive by
        // mail.
        click(reset.findViewById(R.id.reset));

        // After a successful reset the app goes to the password login.
        Activity login = app.follow(TIMEOUT);
        assertTrue(login instanceof EmailPasswordLoginActivity);
        ((EditText) login.findViewById(R.id.email)).setText("cara@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("new-secret");
        click(login.findViewById(R.id.login));
        assertTrue(app.follow(TIMEOUT) instanceof EditProfileModalActivity);
        // Id 13 is the account whose password was just changed.
        assertEquals("13", AppPrefs.getUserId(login));
    }
}
