package io.aida.plato;

import android.app.Activity;

import io.aida.plato.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Starts the app in its host, Robolectric, with the replacement server, and follows the screens it
 * opens, writing each one's picture and visible text under target/screens. Not a test: run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void run() {
        AppRunner app = new AppRunner();
        Activity screen = app.start();
        for (int i = 0; i < 12 && screen != null; i++) {
            String name = screen.getClass().getSimpleName();
            app.waitFor(() -> false, 1500);
            System.out.println("== " + name + "\n" + app.capture(name));
            screen = app.follow(15000);
        }
    }
}
