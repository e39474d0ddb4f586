package io.aida.plato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.koushikdutta.ion.Ion;

import io.aida.plato.activities.event_calendars.EventCalendarFragment;
import io.aida.plato.activities.features.ThumbnailHolder;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Note;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.server.ReplacementServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * Base of the tests that drive a job from the app's start: the replacement server runs on
 * 127.0.0.1 with the sample event, AppConfig.baseUrl points at it, and {@link #app} follows the
 * screens that the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    /** Waits long enough for a request to the local server and its callback. */
    protected static final long TIMEOUT = 60000;

    protected ReplacementServer server;
    protected AppRunner app;

    /** The tag of Ion's request log, kept (in memory) for the failure messages. */
    private static final String ION_LOG = "ion";

    /**
     * A failed check says what the screen showed then and the server's last exchanges, so a failure
     * on a busy CI machine can be told from the output alone.
     */
    @Rule
    public final TestRule whatWasShown = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            try {
                test.evaluate();
            } catch (AssertionError failure) {
                Activity screen = app == null ? null : app.current();
                String shown = screen == null ? "no screen" : screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : "")
                        + "\n" + AppRunner.visibleText(screen.getWindow().getDecorView());
                List<String> answers = server == null ? java.util.Collections.emptyList() : server.answers();
                List<String> requests = server == null ? java.util.Collections.emptyList() : server.requests();
                StringBuilder sent = new StringBuilder();
                List<ShadowLog.LogItem> ion = ShadowLog.getLogsForTag(ION_LOG);
                for (ShadowLog.LogItem line : ion.subList(Math.max(0, ion.size() - 20), ion.size())) {
                    sent.append('\n').append(String.valueOf(line.msg).split("\n")[0]).append(line.throwable == null ? "" : " " + line.throwable);
                }
                AssertionError told = new AssertionError((failure.getMessage() == null ? "" : failure.getMessage() + "\n")
                        + "The screen showed: " + shown + "The server's last exchanges (" + requests.size() + " requests, "
                        + answers.size() + " answered):\n" + String.join("\n", answers.subList(Math.max(0, answers.size() - 20), answers.size()))
                        + "\nIon's last log lines:" + sent, failure);
                told.setStackTrace(failure.getStackTrace());
                throw told;
            }
        }
    };

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.baseUrl();
        app = new AppRunner();
        Ion.getDefault(RuntimeEnvironment.getApplication()).configure().setLogging(ION_LOG, Log.VERBOSE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetStatics();
    }

    /**
     * Robolectric makes a new Application per test but keeps the classes' statics: clear the
     * process-wide state that the app and the sign-in stand-ins keep, so the next test starts as a
     * new process would.
     */
    private static void resetStatics() throws Exception {
        clearStatic(com.squareup.picasso.Picasso.class, "singleton");
        io.aida.plato.data.ConfigHolder.getInstance().put(io.aida.plato.data.ConfigHolder.CONFIG_KEY, null);
        de.greenrobot.event.EventBus.getDefault().unregister(org.robolectric.RuntimeEnvironment.getApplication());
        Plato.setCurrentLevel(null);
        com.facebook.AccessToken.setCurrentAccessToken(null);
        com.facebook.GraphRequest.setMeProfile(null);
        com.linkedin.platform.LISessionManager.setAccount(null, null);
        // Dexter keeps its first instance (and that test's Application): Plato.onCreate sets it up anew.
        clearStatic(com.karumi.dexter.Dexter.class, "instance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Fires an alarm as the system would and runs its receiver. The reminders number their
     * notifications by the millisecond clock, so this returns only once the clock has moved on: a
     * second alarm fired at once posts its own notification instead of replacing the first.
     */
    protected void fireAlarm(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        app.idle();
        long posted = System.currentTimeMillis();
        while (System.currentTimeMillis() == posted) {
            Thread.onSpinWait();
        }
    }

    /** Runs the permission screen that Dexter opened; the permission is granted already. */
    protected void grantThroughDexter() {
        Intent dexter = app.nextStarted();
        org.junit.Assert.assertEquals("com.karumi.dexter.DexterActivity", dexter.getComponent().getClassName());
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup();
        app.idle();
    }

    /**
     * Taps the camera button of a notes screen, lets Dexter's permission screen pass, and answers
     * the camera intent with an 800x600 photo in the file that the app asked for; returns that file.
     */
    protected File takeNotePhoto(Activity notes, View cameraButton) throws IOException {
        click(cameraButton);
        grantThroughDexter();
        Intent camera = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800, 600);
        shadowOf(notes).receiveResult(camera, Activity.RESULT_OK, null);
        return photo;
    }

    /**
     * Checks the text, photo and audio notes that a notes screen stored (in that order) and shows,
     * and that none of the requests since requestsBefore sent a note to the server.
     */
    protected void assertNotesKeptOnDevice(List<Note> stored, RecyclerView list, String text, File photo, int requestsBefore) {
        assertEquals(3, stored.size());
        assertEquals(text, stored.get(0).getText());
        assertEquals(photo.getAbsolutePath(), stored.get(1).getImagePath());
        assertTrue(new File(stored.get(2).getAudioPath()).exists());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleText(list).contains(text));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.audio_player_container).getVisibility());
        for (String request : server.requests().subList(requestsBefore, server.requests().size())) {
            assertFalse(request, request.contains("note"));
        }
    }

    /** Installs the device's media provider (see {@link MediaScanner}) for a camera intent. */
    protected static void installMediaScanner() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media provider as far as a camera intent needs it: since API 29 the framework
     * asks it to scan a file:// EXTRA_OUTPUT before the camera starts; the file is left as it is.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** From the launcher to the screen that follows the intro images (the login screen). */
    protected Activity startToLogin() {
        app.start();
        Activity screen = null;
        for (int i = 0; i < 3; i++) {
            screen = app.follow(TIMEOUT);
            assertNotNull("no screen after " + i + " steps", screen);
        }
        return screen;
    }

    /** From the start, signs in on the email + PIN screen and returns the screen that opens. */
    protected Activity startAndLogin(String email, String pin) {
        Activity login = startToLogin();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.pin)).setText(pin);
        click(login.findViewById(R.id.login));
        Activity next = app.follow(TIMEOUT);
        assertNotNull("no screen after login", next);
        return next;
    }

    /**
     * From the start, signs in, accepts the profile that the app shows after login (post_login)
     * and returns the navigation screen that opens (Home).
     */
    protected Activity startToHome(String email, String pin) {
        Activity profile = startAndLogin(email, pin);
        assertTrue(app.waitFor(() -> profile.findViewById(R.id.first_name_edit) != null, TIMEOUT));
        click(profile.findViewById(R.id.action));
        Activity home = app.follow(TIMEOUT);
        assertNotNull("no Home after the profile", home);
        return home;
    }

    /**
     * Opens a feature on Home (top tabs) as a user does: a top-level feature by selecting its tab
     * (returns Home), a feature inside a FeatureGroup tab by tapping its thumbnail there (returns
     * the FeatureModalActivity that opens).
     */
    protected Activity openFeature(Activity home, String featureId) {
        JSONArray features = server.config().optJSONArray("features");
        for (int tab = 0; tab < features.length(); tab++) {
            JSONObject feature = features.optJSONObject(tab);
            if (featureId.equals(feature.optString("id"))) {
                showTab(home, tab);
                return home;
            }
            JSONArray children = feature.optJSONArray("features");
            for (int c = 0; children != null && c < children.length(); c++) {
                if (featureId.equals(children.optJSONObject(c).optString("id"))) {
                    return openThumbnail(showTab(home, tab), featureId);
                }
            }
        }
        throw new AssertionError("no feature " + featureId + " in the config");
    }

    /** Selects a top tab and waits until its fragment's view exists; returns that view. */
    protected View showTab(Activity home, int tab) {
        ViewPager pager = home.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
        assertTrue(app.waitFor(() -> tabs.getFragment(tab).getView() != null, TIMEOUT));
        return tabs.getFragment(tab).getView();
    }

    private Activity openThumbnail(View group, String featureId) {
        assertTrue(app.waitFor(() -> group.findViewById(R.id.list) != null, TIMEOUT));
        RecyclerView grid = group.findViewById(R.id.list);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            app.idle();
            ThumbnailHolder cell = (ThumbnailHolder) grid.findViewHolderForAdapterPosition(i);
            if (cell.item.getId().equals(featureId)) {
                click(cell.itemView);
                return app.follow(TIMEOUT);
            }
        }
        throw new AssertionError("no thumbnail for feature " + featureId);
    }

    /** Whether the activity's screen shows the text (see AppRunner.visibleText). */
    protected static boolean showsText(Activity activity, String text) {
        return AppRunner.visibleText(activity.getWindow().getDecorView()).contains(text);
    }

    protected void click(View view) {
        assertNotNull(view);
        assertTrue("not clickable", view.performClick());
        app.idle();
    }

    /** From the start, skips the login (as a guest) and returns the Home that opens. */
    protected Activity startAsGuest() {
        click(startToLogin().findViewById(R.id.skip_login));
        return app.follow(TIMEOUT);
    }

    /**
     * From the start: signs in (PIN 1234) and returns Home (see {@link #startToHome}), or, when
     * email is null, goes in as a guest (see {@link #startAsGuest}).
     */
    protected Activity startToHomeOrAsGuest(String email) {
        return email != null ? startToHome(email, "1234") : startAsGuest();
    }

    /** The sample event's string with that key (the config's "strings"). */
    protected String strings(String key) throws Exception {
        return server.config().getJSONObject("strings").getString(key);
    }

    /**
     * The first shown TextView whose text is this one, in the shown tree below the view (the view
     * included); null when there is none or the view is null.
     */
    protected static TextView findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of that type in the tree below the view (the view included), or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view, or its nearest parent, that has a click listener; null when none has. */
    protected static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Waits until the current screen shows the text (see {@link #findText}); when it does not,
     * writes the screen (AppRunner.capture) and prints its text.
     */
    protected boolean waitForText(String text) {
        boolean shown = app.waitFor(() -> findText(app.current().getWindow().getDecorView(), text) != null, TIMEOUT);
        if (!shown) {
            System.out.println("== no " + text + " in\n" + app.capture("missing"));
        }
        return shown;
    }

    /** Taps the text on the current screen (see {@link #clickText(Activity, String)}). */
    protected void clickText(String text) {
        clickText(app.current(), text);
    }

    /** Taps the text that the activity shows: its view, or the nearest clickable parent. */
    protected void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in\n" + AppRunner.visibleText(activity.getWindow().getDecorView()), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The text of the dialog's TextView with that id. */
    protected static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the item with this title in the list that the bottom sheet shows. */
    protected void pick(BottomSheetLayout sheet, String title) {
        ListView items = find(sheet.getSheetView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            TextView row = (TextView) items.getAdapter().getView(i, null, items);
            if (title.contentEquals(row.getText())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no " + title + " in the sheet");
    }

    /** The fragment that the activity shows in R.id.fragment_container. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(Activity activity) {
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The first fragment of that type that the activity's fragment manager holds, or null. */
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment each : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        return null;
    }

    /** Writes a PNG of that size (all black) to the file, making its folder; returns the file. */
    protected static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Types the text into the field and sends it with the keyboard's Done key; waits until the
     * server's list at that path holds that many items, and checks that one has the text as title.
     */
    protected void typeAndSend(EditText field, String text, String path, int count) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(() -> server.list(path).size() == count, TIMEOUT));
        boolean posted = false;
        for (JSONObject each : server.list(path)) {
            posted |= text.equals(each.optString("title"));
        }
        assertTrue(posted);
    }

    /**
     * Moves the stars with the arrow key, as a user does; each change of the user's is sent at
     * once (to the path), so each is let reach the server before the next (they would race otherwise).
     */
    protected void rate(RatingBar bar, float stars, String path) {
        while (bar.getRating() < stars) {
            int sent = sent(path);
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertTrue(app.waitFor(() -> sent(path) > sent, TIMEOUT));
        }
    }

    /** How many of the requests that the server had so far contain the path. */
    protected int sent(String path) {
        int count = 0;
        for (String request : server.requests()) {
            count += request.contains(path) ? 1 : 0;
        }
        return count;
    }

    /** The timeline tab's list (feature 102), once it shows the profile card and the six seed cards. */
    protected RecyclerView openTimeline(Activity home) {
        return openTimeline(home, 7);
    }

    /** The timeline tab's list (feature 102), once it shows that many cards. */
    protected RecyclerView openTimeline(Activity home, int cards) {
        openFeature(home, "102");
        View tab = showTab(home, 1);
        assertTrue(app.waitFor(() -> tab.findViewById(R.id.list) != null, TIMEOUT));
        RecyclerView list = tab.findViewById(R.id.list);
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards, TIMEOUT));
        return list;
    }

    /** Scrolls the timeline's list to the card at that position and returns its holder. */
    protected FeedItemHolder card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        app.idle();
        return (FeedItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * From the start (signed in, or a guest when email is null, see
     * {@link #startToHomeOrAsGuest}): the calendar (feature 209, in Home's "More" group), the
     * event's row; returns the detail once it shows the event.
     */
    protected Activity openEvent(String email, String title) {
        Activity modal = openFeature(startToHomeOrAsGuest(email), "209");
        assertTrue(app.waitFor(() -> eventList(modal) != null
                && AppRunner.visibleText(eventList(modal)).contains("Welcome reception"), TIMEOUT));
        RecyclerView events = eventList(modal);
        for (int i = 0; findText(events, title) == null && i < events.getAdapter().getItemCount(); i++) {
            events.scrollToPosition(i);
            app.idle();
        }
        click(clickable(findText(events, title)));
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp) != null
                && AppRunner.visibleText(detail.findViewById(R.id.event_header)).contains(title), TIMEOUT));
        return detail;
    }

    /** The list of the calendar's first fragment that has its view. */
    private static RecyclerView eventList(Activity modal) {
        for (Fragment each : ((FragmentActivity) modal).getSupportFragmentManager().getFragments()) {
            if (each instanceof EventCalendarFragment && each.getView() != null) {
                return (RecyclerView) each.getView().findViewById(R.id.list);
            }
        }
        return null;
    }
}
