/*
 * Checks the language picker the app shows at start when the config sets language_selection and no
 * language is stored; startToLanguages turns the flag on in the stub server and waits for the two
 * language rows. Apply with a pick stores the code, starts the device registration and reloads
 * content through the download screen before login. Without a pick it shows a prompt, stores
 * nothing and starts nothing.
 */
package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.login.EmailPinLoginActivity;
import io.aida.plato.app.R;
import io.aida.plato.components.gcm.RegistrationIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: when the config asks for a language and none is stored, the app asks for one; Apply saves
 * the picked code and reloads the content before going on.
 */
public class LanguageSelectionModalActivityTest extends AppTestCase {

    @Test
    public void pickedLanguageIsSavedAndContentReloaded() throws Exception {
        Activity modal = startToLanguages();
        RecyclerView list = modal.findViewById(R.id.list);
        click(list.getChildAt(1));  // Deutsch
        click(modal.findViewById(R.id.apply));
        assertEquals("de", AppPrefs.getLanguageCode(modal));

        // the device registration that Apply starts carries the code
        Intent registration = shadowOf(modal.getApplication()).getNextStartedService();
        // The service is built and its intent handled directly, since Robolectric only records
        // started services; the device record it posts must carry the stored code.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        assertEquals("de", server.list("devices").get(0).getString("language"));

        Activity download = app.follow(TIMEOUT);
        // The download screen is started with reload set, then come the intro images, then login.
        assertTrue(download.getIntent().getBooleanExtra("reload", false));
        app.follow(TIMEOUT);
        Activity login = app.follow(TIMEOUT);
        assertTrue(login instanceof EmailPinLoginActivity);
        // Two config requests: the first start's and the reload's.
        assertEquals(2, server.requestCount(""));
        // the reloaded content is in German: the login screen's labels and the feature titles
        assertTrue(showsText(login, "Anmelden"));
        assertEquals("Neuigkeiten", ((EmailPinLoginActivity) login).level.createDashboard(login).getFeatures().getFeature("102").getTitle());
    }

    @Test
    public void applyWithoutPickAsksForOne() throws Exception {
        Activity modal = startToLanguages();
        click(modal.findViewById(R.id.apply));
        assertEquals("Select a language", ShadowToast.getTextOfLatestToast());
        assertNull(AppPrefs.getLanguageCode(modal));
        // No activity was started.
        assertNull(app.nextStarted());
    }

    private Activity startToLanguages() throws Exception {
        server.updateConfig(new JSONObject().put("language_selection", true));
        Activity modal = startToLogin();
        assertTrue(modal instanceof LanguageSelectionModalActivity);
        assertTrue(app.waitFor(() -> {
            RecyclerView list = modal.findViewById(R.id.list);
            return list != null && list.getChildCount() == 2;
        }, TIMEOUT));
        return modal;
    }
}
