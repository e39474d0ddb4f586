/*
 * Drives the profile jobs end to end through the app runner and the stub server: each test signs
 * in or reaches Home, acts on real views, then checks both the screen and what the server stored.
 * The two form tests share openProfileForm, which requires login to land on the profile modal and
 * waits until the form holds the loaded first name before any field is edited. The interests test
 * opens its modal directly, reusing the level extra from Home's intent. Server records are read
 * back by path, with user id "11" as the signed-in user.
 */
package io.aida.plato.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.TopTabsNavigationActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Jobs 13, 14 and 39: completing the profile after login (fields and a photo), choosing
 * interests, and my profile with its activity log filters; the required-field rules of the form.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends AppTestCase {

    /** Job 13: after login the profile form saves the fields and a gallery photo, then Home opens. */
    @Test
    public void postLoginProfileSavesFieldsAndPhotoThenOpensHome() throws Exception {
        // Returns only once the first name field shows the loaded value, so the fields set below
        // start from a filled form.
        Activity edit = openProfileForm();
        ((EditText) edit.findViewById(R.id.phone_edit)).setText("+1 555 0199");
        ((EditText) edit.findViewById(R.id.designation_edit)).setText("Lead engineer");

        // The read permission is granted on the application shadow before the tap, so the
        // permission request can finish without an answer from a dialog; the follow below steps
        // through that screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.profile_image));
        clickText(edit, "Choose from gallery");
        app.follow(TIMEOUT); // the permission screen, which reports the granted permission
        Intent chooser = null;
        // Polls up to 50 times with 100 ms of idle each, about 5 s of simulated time, for the
        // chooser the form starts once the permission result is back; getNextStartedActivity
        // consumes the intent, so the loop ends at the first one.
        for (int i = 0; i < 50 && chooser == null; i++) {
            app.idleFor(100);
            chooser = shadowOf(edit).getNextStartedActivity();
        }
        assertNotNull("no gallery opened", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked URI is registered with the shadow content resolver so that opening it yields
        // real PNG bytes; a 1280x960 bitmap gives the form a full-size image to read, and PNG
        // ignores the quality value of 100.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as data, as if the gallery had returned it; idle then
        // runs the work that result schedules on the main looper.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        app.idle();

        // The action button saves, and the next started activity must be Home.
        click(edit.findViewById(R.id.action));
        Activity home = app.follow(TIMEOUT);
        assertTrue(home instanceof TopTabsNavigationActivity);
        JSONObject ann = server.find("users", "11");
        assertEquals("+1 555 0199", ann.getString("phone"));
        assertEquals("Lead engineer", ann.getString("designation"));
        // The diet field was not typed in this test, so this checks that the save keeps the
        // additional field the server already held.
        assertEquals("vegetarian", ann.getJSONObject("additional_fields").getString("diet"));
        // The stored image URL must lie under the stub server's uploads path, which shows the
        // photo went through the server's upload.
        assertTrue(ann.getString("image_url"), ann.getString("image_url").startsWith(server.baseUrl() + "/files/uploads/"));
    }

    /** Job 13's rules: an empty first name or required field is refused with its message, and nothing is sent. */
    @Test
    public void emptyRequiredFieldsAreRefused() {
        Activity edit = openProfileForm();
        // The star markers tell which fields the form treats as required: phone and company are,
        // designation is not.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.phone_star).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.company_star).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.designation_star).getVisibility());

        ((EditText) edit.findViewById(R.id.first_name_edit)).setText("");
        ((EditText) edit.findViewById(R.id.company_edit)).setText("");
        ((EditText) edit.findViewById(R.id.designation_edit)).setText("");
        // load is called directly on the form fragment so its result callback can be observed;
        // saved starts true, so only a callback reporting false lets the assertion pass, and a
        // missing callback fails it.
        EditProfileFragment form = (EditProfileFragment) ((android.support.v4.app.FragmentActivity) edit)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean[] saved = new boolean[] {true};
        form.load(new io.aida.plato.data.ResultListener<Object>() {
            @Override
            public void onResult(boolean success, Object data) {
                saved[0] = success;
            }
        });
        // With both first name and company empty, only the first-name message appears, so first
        // name is checked first.
        assertEquals("First Name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(saved[0]);

        ((EditText) edit.findViewById(R.id.first_name_edit)).setText("Ann");
        // With first name filled, the action surfaces the next rule; designation is empty too but
        // is not required, so it raises no message.
        click(edit.findViewById(R.id.action));
        assertEquals("Company cannot be empty", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the profile endpoint.
        assertEquals(0, server.requestCount("users/11/profile"));
    }

    /** Job 39: my profile shows the user and the activity log; the Polls filter shows only poll votes. */
    @Test
    public void myProfileShowsUserAndFilteredActivityLog() {
        Activity home = openFeature(startToHome("ann@example.com", "1234"), "105");
        // The activity log's post text arriving is the sign that loading finished; the user's name
        // and company are checked after it.
        assertTrue(app.waitFor(() -> showsText(home, "Who is up for the workshop after lunch?"), TIMEOUT));
        assertTrue(showsText(home, "Ann Lee"));
        assertTrue(showsText(home, "Acme Labs"));

        // Both conditions are polled together because the filtered list updates asynchronously: a
        // poll vote must appear and the post entry must go.
        click(home.findViewById(R.id.polls));
        assertTrue(app.waitFor(() -> showsText(home, "Venue")
                && !showsText(home, "Who is up for the workshop after lunch?"), TIMEOUT));
    }

    /** Job 14: the chosen interests are sent, and Home opens. */
    @Test
    public void chosenInterestsAreSentThenHomeOpens() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        // The interests modal is opened directly with the level Home was started with; the
        // Parcelable cast selects the putExtra overload for it.
        Intent intent = new Intent(home, GetInterestsModalActivity.class)
                .putExtra("level", (android.os.Parcelable) home.getIntent().getParcelableExtra("level"));
        Activity interests = app.open(intent);
        assertTrue(app.waitFor(() -> showsText(interests, "Design"), TIMEOUT));
        clickText(interests, "Design");
        clickText(interests, "Business");

        click(interests.findViewById(R.id.action));
        assertTrue(app.follow(TIMEOUT) instanceof TopTabsNavigationActivity);
        // The interests request may arrive after Home opens, so the test waits for exactly one
        // stored post.
        assertTrue(app.waitFor(() -> server.list("users/11/user_interests").size() == 1, TIMEOUT));
        // The chosen interests are sent as one array of id strings.
        assertEquals("[\"2\",\"3\"]", server.list("users/11/user_interests").get(0).get("interests").toString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Signs in; the app opens the profile form (post_login). Waits until the form is filled. */
    private Activity openProfileForm() {
        // Stops at the first screen after login, which for this user must be the profile modal.
        Activity edit = startAndLogin("ann@example.com", "1234");
        assertTrue(edit instanceof EditProfileModalActivity);
        // The view lookup is checked for null first, since the form's layout may not be inflated
        // when the activity first appears.
        assertTrue(app.waitFor(() -> edit.findViewById(R.id.first_name_edit) != null
                && "Ann".equals(((EditText) edit.findViewById(R.id.first_name_edit)).getText().toString()), TIMEOUT));
        return edit;
    }
}
