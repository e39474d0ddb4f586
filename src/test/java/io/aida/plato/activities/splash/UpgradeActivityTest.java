/*
 * Checks the upgrade route. The config served during one run is stored, and only the next launch
 * reads state 1 and shows the upgrade screen. That screen's button fires a view intent at the
 * store page built from the app's package name.
 */
package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 4: once the stored config says state 1, the next start opens the upgrade screen, whose button
 * opens the app's Play Store page.
 */
public class UpgradeActivityTest extends AppTestCase {

    @Test
    public void stateOneOpensUpgradeWhoseButtonOpensStorePage() throws Exception {
        // The first run only fetches and stores the state-1 config. The upgrade screen is looked
        // for on the second launch.
        server.updateConfig(new JSONObject().put("state", 1));
        startToLogin();

        // On the second launch, two follows lead from the splash to the screen chosen from the
        // stored state.
        app.start();
        app.follow(TIMEOUT);
        Activity upgrade = app.follow(TIMEOUT);
        assertTrue(upgrade instanceof UpgradeActivity);
        assertTrue(showsText(upgrade, "A newer version of this app is available. Please upgrade to continue."));

        // The button's intent is read from the shadow's queue of started activities, so no store
        // app has to exist.
        click(upgrade.findViewById(R.id.upgrade));
        Intent store = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URL is the fixed details address with the app's own package name appended as
        // the id.
        assertEquals("https://play.google.com/store/apps/details?id=" + upgrade.getPackageName(), store.getDataString());
    }
}
