/*
 * Runs the first-start download from a cold start against the stub server: after app.start, the
 * first follow returns the download screen and the next must be the intro image screen. Server
 * request counts show what was fetched, with the empty path counting config requests. The second
 * test first completes a normal start, deletes one image and clears the in-memory config so only
 * the stored copy remains; the third stops the server, then starts a new one before Retry.
 */
package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.Plato;
import io.aida.plato.app.R;
import io.aida.plato.cache.SettingsCache;
import io.aida.plato.data.ConfigHolder;
import io.aida.plato.server.ReplacementServer;
import io.aida.plato.utils.FileUtils;

import java.io.File;

import org.junit.Test;

/**
 * Job 2: the download screen fetches the organisation config (B.json), stores it, downloads the
 * config's images into the content folder and moves on to the intro images; a stored config is
 * reused; with the server down it offers Retry.
 */
public class FirstTimeDownloadActivityTest extends AppTestCase {

    /**
     * The images each test expects: each must be fetched once and stored non-empty, the tablet
     * image included.
     */
    private static final String[] IMAGES = {"intro1.png", "intro2.png", "intro2-tablet.png"};

    @Test
    public void downloadsAndStoresConfigAndImagesThenShowsThem() throws Exception {
        app.start();
        Activity download = app.follow(TIMEOUT);
        Level level = ((FirstTimeDownloadActivity) download).level;
        // The download screen's level is the same object as the app's current level.
        assertSame(level, Plato.getCurrentLevel());

        assertTrue(app.follow(TIMEOUT) instanceof ImageRotationActivity);
        assertEquals(1, server.requestCount(""));
        // The stored settings hold the config's title, so the config was written to disk.
        assertEquals(server.config().getString("title"), new SettingsCache(download, level).load().getTitle());
        File content = FileUtils.getContentDirectory(download, level);
        for (String name : IMAGES) {
            assertEquals(1, server.requestCount("files/img/" + name));
            assertTrue(name, new File(content, name).length() > 0);
        }
    }

    @Test
    public void storedConfigIsReusedAndOnlyMissingImagesAreFetched() throws Exception {
        Activity login = startToLogin();
        File content = FileUtils.getContentDirectory(login, AppConfig.defaultLevel);
        // One image is removed from disk to check that only it is fetched again.
        assertTrue(new File(content, "intro1.png").delete());
        // a new process: nothing in memory, the config only on disk
        ConfigHolder.getInstance().put(ConfigHolder.CONFIG_KEY, null);

        app.start();
        app.follow(TIMEOUT);
        assertTrue(app.follow(TIMEOUT) instanceof ImageRotationActivity);
        // The config is not requested again: the single request is the first start's.
        assertEquals(1, server.requestCount(""));
        // The deleted image is fetched a second time, while the one still on disk stays at a
        // single request.
        assertEquals(2, server.requestCount("files/img/intro1.png"));
        assertEquals(1, server.requestCount("files/img/intro2.png"));
        assertTrue(new File(content, "intro1.png").exists());
    }

    @Test
    public void serverDownShowsMessageAndRetryWorksOnceItIsUp() {
        server.stop();
        app.start();
        Activity download = app.follow(TIMEOUT);
        View retry = download.findViewById(R.id.retry);
        assertTrue(app.waitFor(() -> retry.getVisibility() == View.VISIBLE, TIMEOUT));
        assertEquals("Something went wrong while fetching content. Please ensure internet connectivity and retry",
                ((TextView) download.findViewById(R.id.message)).getText().toString());

        // A new stub server is started and the base URL pointed at it; its one config request is
        // the retry's.
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.baseUrl();
        click(retry);
        assertTrue(app.follow(TIMEOUT) instanceof ImageRotationActivity);
        assertEquals(1, server.requestCount(""));
    }
}
