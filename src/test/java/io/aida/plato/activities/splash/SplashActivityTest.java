/*
 * Starts the app, advances the idle clock in two steps, and checks when the splash starts the next
 * screen and which level it passes.
 */
package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.AppConfig;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;

import org.junit.Test;

/** Job 1: the launcher's splash waits its delay, then opens the download screen and finishes. */
public class SplashActivityTest extends AppTestCase {

    /**
     * The two idle steps bracket the splash delay: nothing starts after 1900 ms, and the download
     * screen has started by 2100 ms, so the delay lies in between.
     */
    @Test
    public void splashWaitsThenOpensDownloadWithDefaultLevel() {
        Activity splash = app.start();
        assertTrue(splash instanceof SplashActivity);

        // Just short of the delay, no intent has been started and the splash is not yet finishing.
        app.idleFor(1900);
        assertNull(app.nextStarted());
        assertFalse(splash.isFinishing());

        // Another 200 ms brings the total to 2100 ms, past the delay.
        app.idleFor(200);
        Intent next = app.nextStarted();
        assertEquals(FirstTimeDownloadActivity.class.getName(), next.getComponent().getClassName());
        // The level travels as a parcelable extra under "level". Only its organisation and
        // platform ids are compared with the default, not the object itself.
        Level level = next.getParcelableExtra("level");
        assertEquals(AppConfig.defaultLevel.getOrganisationId(), level.getOrganisationId());
        assertEquals(AppConfig.defaultLevel.getPlatformId(), level.getPlatformId());
        assertTrue(splash.isFinishing());
    }
}
