/*
 * Checks each branch of splash navigation. Each test first changes the served config or the stored
 * preferences, then starts the app and follows started activities to the first screen past the
 * splash. startToLogin and startAndLogin come from AppTestCase. restart relaunches an app that
 * already stores a user, so the route is decided by that stored user and not by a fresh login.
 */
package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.login.EmailPinLoginActivity;
import io.aida.plato.activities.login.FacebookLoginActivity;
import io.aida.plato.activities.navigation.TopTabsNavigationActivity;
import io.aida.plato.activities.profile.EditProfileModalActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * SplashNavigator's rules after the intro images: a language first when the config asks for one,
 * then the login screen that the config names when no user is stored, else the profile or home
 * screen of the stored user.
 */
public class SplashNavigatorTest extends AppTestCase {

    @Test
    public void unsupportedStoredLanguageIsClearedAndAskedAgain() throws Exception {
        // With language selection on, the test treats a stored "fr" as unsupported. The navigator
        // must route to the picker and also wipe the stored code, which the null check proves.
        server.updateConfig(new JSONObject().put("language_selection", true));
        AppPrefs.setLanguageCode(RuntimeEnvironment.getApplication(), "fr");
        Activity next = startToLogin();
        assertTrue(next instanceof LanguageSelectionModalActivity);
        assertNull(AppPrefs.getLanguageCode(next));
    }

    @Test
    public void supportedStoredLanguageGoesOnToLogin() throws Exception {
        // With the same flag, a stored "de" skips the picker and is kept unchanged.
        server.updateConfig(new JSONObject().put("language_selection", true));
        AppPrefs.setLanguageCode(RuntimeEnvironment.getApplication(), "de");
        Activity next = startToLogin();
        assertTrue(next instanceof EmailPinLoginActivity);
        assertEquals("de", AppPrefs.getLanguageCode(next));
    }

    @Test
    public void noUserOpensTheLoginScreenNamedByTheConfig() throws Exception {
        // The config's home class_name picks the login screen, and "SocialLogin" leads to
        // FacebookLoginActivity.
        server.updateConfig(new JSONObject().put("home", new JSONObject().put("class_name", "SocialLogin")));
        assertTrue(startToLogin() instanceof FacebookLoginActivity);
    }

    @Test
    public void storedUserWithCompleteProfileOpensHome() {
        // Logging in stores the user, and the later restart routes from that stored user.
        startAndLogin("ann@example.com", "1234");
        assertTrue(restart() instanceof TopTabsNavigationActivity);
    }

    @Test
    public void storedUserMissingRequiredFieldsOpensProfile() {
        startAndLogin("eve@example.com", "5678");  // no phone, no company
        Activity next = restart();
        // The profile screen must carry post_login set to true. getBooleanExtra falls back to
        // false if the extra is absent, so a missing extra would fail the check.
        assertTrue(next instanceof EditProfileModalActivity);
        assertTrue(next.getIntent().getBooleanExtra("post_login", false));
    }

    /**
     * Relaunches the app and follows three started screens in turn, each within TIMEOUT. It
     * returns the third, which the tests treat as the screen the navigator picked.
     */
    private Activity restart() {
        app.start();
        app.follow(TIMEOUT);
        app.follow(TIMEOUT);
        return app.follow(TIMEOUT);
    }
}
