package io.aida.plato;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.activities.features.ThumbnailHolder;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.server.ReplacementServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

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

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.baseUrl();
        app = new AppRunner();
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
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        io.aida.plato.data.ConfigHolder.getInstance().put(io.aida.plato.data.ConfigHolder.CONFIG_KEY, null);
        de.greenrobot.event.EventBus.getDefault().unregister(org.robolectric.RuntimeEnvironment.getApplication());
        Plato.setCurrentLevel(null);
        com.facebook.AccessToken.setCurrentAccessToken(null);
        com.facebook.GraphRequest.setMeProfile(null);
        com.linkedin.platform.LISessionManager.setAccount(null, null);
        // Dexter keeps its first instance (and that test's Application): Plato.onCreate sets it up anew.
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    /** Runs the permission screen that Dexter opened; the permission is granted already. */
    protected void grantThroughDexter() {
        Intent dexter = app.nextStarted();
        org.junit.Assert.assertEquals("com.karumi.dexter.DexterActivity", dexter.getComponent().getClassName());
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup();
        app.idle();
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
            assertNotNull("no screen after " + i + " steps, showing " + app.current().getClass().getSimpleName()
                    + ": " + AppRunner.visibleText(app.current().getWindow().getDecorView()).replace('\n', '|'), screen);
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
}
