/*
 * Runs under Robolectric with a plain Application, inflates the splash layout and reads the app
 * name string, so it fails if the app's layouts, view ids or strings cannot be reached from the
 * tests.
 */
package io.aida.plato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.aida.plato.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.GifImageView;

/** The build hands the app's resources to Robolectric: an app layout inflates with its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        // Passing a FrameLayout parent with attach set to false lets the layout params resolve
        // without adding the view to any hierarchy.
        View splash = LayoutInflater.from(app).inflate(R.layout.splash, new FrameLayout(app), false);
        assertTrue(splash.findViewById(R.id.splash_gif) instanceof GifImageView);
        assertEquals("Plato", app.getString(R.string.app_name));
    }
}
