/*
 * Covers the organisers' private message screen opened from the timeline tab. A text message is
 * stored under private_messages with user id 11 and a non-empty identity, and a camera photo is
 * handed to the UCrop screen. openCompose is the path both tests share, from sign-in through
 * feature 102's first tab to the compose activity. The camera test plays the camera app's part
 * itself: it writes a PNG at the requested output path and delivers the result by hand.
 */
package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 27: the timeline's private message button sends a message to the organisers. */
public class PostPrivateMessageActivityTest extends AppTestCase {

    @Test
    public void privateMessageToTheOrganisersGoesOut() {
        Activity compose = openCompose();
        ((EditText) compose.findViewById(R.id.message)).setText("Where do I collect my badge?");
        click(compose.findViewById(R.id.action));

        assertTrue(app.waitFor(compose::isFinishing, TIMEOUT));
        assertEquals("Message sent.", ShadowToast.getTextOfLatestToast());
        List<JSONObject> messages = server.list("private_messages");
        JSONObject sent = messages.get(messages.size() - 1);
        assertEquals("Where do I collect my badge?", sent.optString("text"));
        assertEquals("11", sent.optString("user_id"));
        assertFalse(sent.optString("identity").isEmpty());
    }

    @Test
    public void aPhotoTheCameraWroteGoesToTheCrop() throws Exception {
        Activity compose = openCompose();
        installMediaScanner();
        // CAMERA is granted up front so that the permission screen that follows reports success
        // and the capture intent is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(compose.findViewById(R.id.camera));
        pick(((PostPrivateMessageActivity) compose).imageSourceSheet, "Take photo");
        app.follow(TIMEOUT); // the permission screen, which reports the granted permission
        Intent[] camera = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        // getNextStartedActivity removes the intent it returns, so the intent is taken only here.
        assertTrue(app.waitFor(() -> (camera[0] = shadowOf(compose).getNextStartedActivity()) != null, TIMEOUT));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].getAction());
        // Writes an 800 by 600 PNG at the path the screen asked the camera to fill, so the crop
        // step has a real file to open.
        File photo = png(new File(((Uri) camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800, 600);

        // A camera app that was given EXTRA_OUTPUT answers with no data.
        shadowOf(compose).receiveResult(camera[0], Activity.RESULT_OK, null);
        // Lets the result handling run before the next started activity is read.
        app.idle();
        Intent crop = shadowOf(compose).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop input matches the output path the screen chose, because the result carried no
        // data to take a path from.
        assertEquals(photo.getPath(), ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        assertTrue(photo.exists());
    }

    /** From the start: login, the timeline tab, its private message button. */
    private Activity openCompose() {
        Activity home = startToHome("ann@example.com", "1234");
        openFeature(home, "102");
        View tab = showTab(home, 1);
        // The button exists only once the tab has been laid out, so the test waits rather than
        // clicking a null view.
        assertTrue(app.waitFor(() -> tab.findViewById(R.id.private_msg_btn) != null, TIMEOUT));

        click(tab.findViewById(R.id.private_msg_btn));
        Activity compose = app.follow(TIMEOUT);
        assertTrue(compose instanceof PostPrivateMessageActivity);
        return compose;
    }
}
