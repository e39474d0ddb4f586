/*
 * Runs sign-out from the Profile feature. The test logs in with a Facebook token set, then opens
 * feature 105 in FeatureModalActivity with the signed-in activity's level. It opens the action
 * menu, finds the sign-out label by its configured text and clicks it. It then checks three
 * things: the next screen is the download screen started with the new-task and clear-task flags,
 * the stored session and the Facebook token are gone, and two further starts end on the PIN login
 * screen.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.base.BaseActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.app.R;

import java.util.Collections;

import org.junit.Test;

/**
 * Job 15: Sign out in the profile's settings posts a LevelEvent; Plato clears the session and
 * reopens the download screen in a new task, which leads to the login screen again.
 */
public class LevelEventTest extends AppTestCase {

    @Test
    public void signOutClearsSessionAndReturnsToLogin() throws Exception {
        // A current Facebook token is set first, so that the test can show sign-out clears it as
        // well.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-1", Collections.<String>emptySet()));
        Activity signedIn = startAndLogin("ann@example.com", "1234");
        // the Profile feature in its modal, as the feed's profile card opens it
        Activity profile = app.open(new Intent(signedIn, FeatureModalActivity.class)
                .putExtra("level", ((BaseActivity) signedIn).level).putExtra("feature_id", "105"));
        assertTrue(app.waitFor(() -> showsText(profile, "Ann Lee"), TIMEOUT));
        click(profile.findViewById(R.id.action));
        String signOut = server.config().getJSONObject("strings").getString("profile.labels.signout");
        View item = find(profile.getWindow().getDecorView(), signOut);
        // The matched view is a TextView that may sit inside a clickable row. Walking up the
        // parents until one has a click listener reaches the view that handles the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);

        Activity download = app.follow(TIMEOUT);
        assertTrue(download instanceof FirstTimeDownloadActivity);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags and comparing to both checks that each one is set, whatever
        // other flags the intent carries.
        assertEquals(flags, download.getIntent().getFlags() & flags);
        assertNull(AppPrefs.getUserId(download));
        assertNull(AppPrefs.getAuthToken(download));
        assertFalse(AppPrefs.isLoggedIn(download));
        assertNull(AccessToken.getCurrentAccessToken());
        // The first follow passes the screen between download and login; the second must be the
        // login screen.
        app.follow(TIMEOUT);
        assertTrue(app.follow(TIMEOUT) instanceof EmailPinLoginActivity);
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string, and returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
