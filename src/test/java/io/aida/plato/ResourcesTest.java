package io.aida.plato;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        View v = LayoutInflater.from(app).inflate(android.R.layout.simple_list_item_1, new FrameLayout(app), false);
        assertNotNull(v);
        org.junit.Assert.assertEquals("Plato", app.getString(io.aida.plato.app.R.string.app_name));
    }
}
