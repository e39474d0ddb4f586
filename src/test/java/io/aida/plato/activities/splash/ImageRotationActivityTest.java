package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.login.EmailPinLoginActivity;
import io.aida.plato.app.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3: the downloaded intro images meant for a phone are shown 1.5 s each, then the app routes
 * on (here to the config's login screen).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRotationActivityTest extends AppTestCase {

    @Test
    public void showsEachPhoneImageThenOpensLogin() {
        app.start();
        app.follow(TIMEOUT);
        Activity rotation = app.follow(TIMEOUT);
        ImageView image = rotation.findViewById(R.id.image);
        assertEquals(0xFF3F51B5, pixel(image));  // intro1.png

        app.idleFor(1500);
        assertEquals(0xFFFF4081, pixel(image));  // intro2.png (intro2-tablet.png is skipped)
        assertNull(app.nextStarted());

        app.idleFor(1500);
        assertEquals(EmailPinLoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    private static int pixel(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
