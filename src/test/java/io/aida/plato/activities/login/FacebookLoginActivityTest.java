/*
 * Exercises the social login screen, which the @Before method selects for every test by setting
 * the served config's home class name. The Facebook and LinkedIn tests first place a signed-in
 * account and profile in the SDK classes, then tap the matching button. They then read back the
 * user the server created, check that the profile fields and tokens were sent, and check that the
 * stored user id matches that user. The last test taps the Facebook button with no current token
 * set.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.linkedin.platform.LISessionManager;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.app.R;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8: the social login screen (home.class_name SocialLogin) signs up the account signed in to
 * Facebook or LinkedIn (the stand-ins, with an account the test sets) through POST users.json.
 */
public class FacebookLoginActivityTest extends AppTestCase {

    @Before
    public void socialLogin() throws Exception {
        server.updateConfig(new JSONObject().put("home", new JSONObject().put("class_name", "SocialLogin")));
    }

    @Test
    public void facebookAccountIsSignedUp() throws Exception {
        // The token string and user id set here must reappear as fb_token and fb_id on the user
        // the server creates.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-7", "app", "fb-2001", Collections.<String>emptySet()));
        GraphRequest.setMeProfile(new JSONObject().put("id", "fb-2001").put("first_name", "Finn")
                .put("last_name", "Berg").put("email", "finn@example.com").put("gender", "male"));
        click(startToLogin().findViewById(R.id.fb_login));

        Activity next = app.follow(TIMEOUT);
        assertTrue(next instanceof EditProfileModalActivity);
        JSONObject user = server.findUserByEmail("finn@example.com");
        assertEquals("fb-2001", user.getString("fb_id"));
        assertEquals("fb-token-7", user.getString("fb_token"));
        assertEquals("Berg", user.getString("last_name"));
        assertEquals(user.getString("id"), AppPrefs.getUserId(next));
    }

    @Test
    public void linkedInAccountIsSignedUp() throws Exception {
        // The picture URL is built from server.baseUrl(), so it resolves against the test server.
        LISessionManager.setAccount(new com.linkedin.platform.AccessToken("li-token", Long.MAX_VALUE),
                new JSONObject().put("id", "li-2002").put("firstName", "Lina").put("lastName", "Holm")
                        .put("emailAddress", "lina@example.com").put("pictureUrl", server.baseUrl() + "/files/img/logo.png"));
        click(startToLogin().findViewById(R.id.linked_in_button));

        Activity next = app.follow(TIMEOUT);
        assertTrue(next instanceof EditProfileModalActivity);
        JSONObject user = server.findUserByEmail("lina@example.com");
        assertEquals("li-2002", user.getString("linked_in_id"));
        assertEquals("Lina", user.getString("first_name"));
        assertEquals(user.getString("id"), AppPrefs.getUserId(next));
    }

    @Test
    public void noFacebookAccountCancels() {
        Activity social = startToLogin();
        click(social.findViewById(R.id.fb_login));
        assertTrue(app.waitFor(() -> "Login cancelled".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals(0, server.requestCount("users"));
    }
}
