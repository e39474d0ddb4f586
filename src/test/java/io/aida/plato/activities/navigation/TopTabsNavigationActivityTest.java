/*
 * Tests Home in its top-tabs form. home() signs in, saves the profile and returns that activity,
 * and the pager and tabs helpers reach its ViewPager and TabPagerAdapter. Selecting tabs triggers
 * the syncs, which the tests count on the server, and aMinutePasses backdates both stored sync
 * times so that the next tab change falls past the throttle. syncAfter changes the served config,
 * switches tab and returns the next started intent; the outcome tests compare its class through
 * started.
 */
package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.activities.agenda.AgendaFragment;
import io.aida.plato.activities.features.FeatureGroupsFragment;
import io.aida.plato.activities.info.InfoFragment;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.activities.profile.ProfileFragment;
import io.aida.plato.activities.speakers.SpeakersFragment;
import io.aida.plato.activities.splash.LanguageSelectionModalActivity;
import io.aida.plato.activities.splash.UpgradeActivity;
import io.aida.plato.activities.timeline.TimelineFragment;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Rsvp;
import io.aida.plato.components.fragments.ColorTextFragment;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.RsvpRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 16 with top tabs (the sample event's navigation type 2): after a login and the profile save,
 * Home shows one tab per feature, and a tab change runs the throttled syncs whose outcomes follow.
 */
public class TopTabsNavigationActivityTest extends AppTestCase {

    /**
     * Path keys for server.requestCount: CONFIG counts the config fetches and ANALYTICS the
     * analytics uploads.
     */
    private static final String CONFIG = "";
    private static final String ANALYTICS = "analytics";

    /** Signs in as Ann, saves the profile the app opens, and returns the Home it then opens. */
    private Activity home() {
        Activity home = startToHome("ann@example.com", "1234");
        assertTrue(home instanceof TopTabsNavigationActivity);
        return home;
    }

    private static ViewPager pager(Activity home) {
        return (ViewPager) home.findViewById(R.id.pager);
    }

    private static TabPagerAdapter tabs(Activity home) {
        return (TabPagerAdapter) pager(home).getAdapter();
    }

    /** Selects the "More" tab (a feature group: 18 features in a grid) and waits until it shows. */
    private void selectMore(Activity home) {
        // Index 5 is the last of the six tabs. The wait checks both for the list view and for a
        // known entry, because the page's view is only filled after the page change.
        pager(home).setCurrentItem(5);
        assertTrue(app.waitFor(() -> tabs(home).getFragment(5).getView().findViewById(R.id.list) != null
                && AppRunner.visibleText(tabs(home).getFragment(5).getView()).contains("FAQs"), TIMEOUT));
    }

    /** What a minute later looks like to the syncs: their stored times lie a minute back. */
    private static void aMinutePasses(Activity home) {
        // 61000 ms is one second more than a minute, so a one-minute throttle is already exceeded
        // rather than sitting exactly on its boundary.
        long minuteAgo = System.currentTimeMillis() - 61000;
        AppPrefs.setLastSyncTime(minuteAgo, home);
        AppPrefs.setLastAnalyticsSyncTime(minuteAgo, home);
    }

    /**
     * Maps a started intent to its target class by name, so tests can compare it with activity
     * classes; a class name that does not load becomes an IllegalStateException.
     */
    private static Class<?> started(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void homeShowsOneTabPerFeatureWithItsFragment() {
        Activity home = home();
        String[] titles = {"About", "Timeline", "Agenda", "Speakers", "Profile", "More"};
        Class<?>[] fragments = {InfoFragment.class, TimelineFragment.class, AgendaFragment.class,
                SpeakersFragment.class, ProfileFragment.class, FeatureGroupsFragment.class};
        TabLayout tabLayout = (TabLayout) home.findViewById(R.id.tabs);
        assertEquals(titles.length, tabLayout.getTabCount());
        assertEquals(TabLayout.MODE_SCROLLABLE, tabLayout.getTabMode());
        // The tab bar's background is a plain colour, and it serves as the contrast reference for
        // every label.
        int bar = ((ColorDrawable) tabLayout.getBackground()).getColor();
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.text);
            assertEquals(titles[i], title.getText().toString());
            // The label reads on the bar: at least the 4.5:1 contrast asked of body text.
            assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), bar) >= 4.5);
            // Each adapter page must hold the fragment type that matches the feature at the same
            // position.
            assertEquals(fragments[i], tabs(home).getFragment(i).getClass());
        }
        // The first tab shows the Info feature's sections; the selected group tab lists its features.
        assertTrue(app.waitFor(() -> AppRunner.visibleText(tabs(home).getFragment(0).getView()).contains("Two days"), TIMEOUT));
        selectMore(home);
        String more = AppRunner.visibleText(tabs(home).getFragment(5).getView());
        assertTrue(more, more.contains("FAQs") && more.contains("Polls"));
    }

    @Test
    public void tabChangeSyncsAtMostOnceAMinute() throws Exception {
        Activity home = home();
        Level level = home.getIntent().getParcelableExtra("level");
        // The config count is read after login because start-up has already fetched the config;
        // later checks are made relative to this count.
        int config = server.requestCount(CONFIG);
        assertEquals(0, server.requestCount(ANALYTICS));

        selectMore(home);
        assertTrue(app.waitFor(() -> server.requestCount(CONFIG) == config + 1
                && server.requestCount(ANALYTICS) == 1, TIMEOUT));
        // The config is unchanged, so the tabs are left as they are.
        app.waitFor(() -> false, 1000);
        assertEquals(5, pager(home).getCurrentItem());

        // Within the minute: neither the config nor analytics go out again, nor the module sync.
        new RsvpRepository(home, "103", level).saveLocally(new Rsvp(new JSONObject("{\"session_id\":\"1031\",\"status\":\"yes\"}")));
        pager(home).setCurrentItem(0);
        app.waitFor(() -> false, 1500);
        assertEquals(config + 1, server.requestCount(CONFIG));
        assertEquals(1, server.requestCount(ANALYTICS));
        assertEquals(0, server.requestCount("feature_selections/103/sessions/1031/rsvps"));

        // Only after backdating do all three syncs go out again, each exactly once more.
        aMinutePasses(home);
        selectMore(home);
        assertTrue(app.waitFor(() -> server.requestCount(CONFIG) == config + 2
                && server.requestCount(ANALYTICS) == 2
                && server.requestCount("feature_selections/103/sessions/1031/rsvps") == 1, TIMEOUT));
    }

    /** Changes the served config, selects another tab, and returns the screen the sync opens. */
    private Intent syncAfter(Activity home, JSONObject change) throws Exception {
        server.updateConfig(change);
        pager(home).setCurrentItem(5);
        Intent[] next = new Intent[1];
        // Polls until an activity start is recorded and captures its intent through the array.
        assertTrue(app.waitFor(() -> (next[0] = app.nextStarted()) != null, TIMEOUT));
        return next[0];
    }

    @Test
    public void syncOfAnUpgradeStateOpensUpgrade() throws Exception {
        // A served state value of 1 makes the sync open UpgradeActivity.
        assertEquals(UpgradeActivity.class, started(syncAfter(home(), new JSONObject().put("state", 1))));
    }

    @Test
    public void syncOfANewAccessCodeOpensLanguageSelection() throws Exception {
        Intent next = syncAfter(home(), new JSONObject().put("access_code", "VIP-2024"));
        assertEquals(LanguageSelectionModalActivity.class, started(next));
    }

    @Test
    public void syncOfAPrimaryGroupAnnIsNotInOpensProfile() throws Exception {
        // Group 31 is one the signed-in user is not in, so the sync sends them back to the profile
        // screen with post_login set.
        Intent next = syncAfter(home(), new JSONObject().put("primary_group", "31"));
        assertEquals(EditProfileModalActivity.class, started(next));
        assertTrue(next.getBooleanExtra("post_login", false));
    }

    @Test
    public void syncOfOtherChangesDownloadsNewImagesAndRebuildsTheTabs() throws Exception {
        Activity home = home();
        // The new config keeps the first four features and adds one of type Raffle with a new
        // image entry. Five tabs are therefore expected, and the new image must be downloaded
        // exactly once.
        JSONObject config = server.config();
        JSONArray features = new JSONArray();
        for (int i = 0; i < 4; i++) {
            features.put(config.getJSONArray("features").get(i));
        }
        features.put(new JSONObject().put("id", "199").put("type", "Raffle").put("title", "Raffle").put("icon", "bow"));
        JSONArray images = config.getJSONArray("images")
                .put(new JSONObject().put("url", server.baseUrl() + "/files/img/raffle.png").put("file_name", "raffle.png"));
        server.updateConfig(new JSONObject().put("features", features).put("images", images));

        pager(home).setCurrentItem(5);
        TabLayout tabLayout = (TabLayout) home.findViewById(R.id.tabs);
        // The rebuilt tabs replace the old six, so the count dropping to 5 shows that the rebuild
        // has finished.
        assertTrue(app.waitFor(() -> tabLayout.getTabCount() == 5, TIMEOUT));
        assertEquals(1, server.requestCount("files/img/raffle.png"));
        // Five tabs or fewer stay fixed; the unknown type gets the plain fallback page.
        assertEquals(TabLayout.MODE_FIXED, tabLayout.getTabMode());
        // The rebuild resets the pager to the first page and keeps the same activity, unlike the
        // navigation-type switch in the next test.
        assertEquals(0, pager(home).getCurrentItem());
        assertEquals(ColorTextFragment.class, tabs(home).getFragment(4).getClass());
        assertEquals("Raffle", ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.text)).getText().toString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void syncOfNavigationTypeOneSwitchesToTheDrawer() throws Exception {
        Activity home = home();
        // A change of navigation type is not applied in place: the sync starts
        // DrawerNavigationActivity and finishes this Home.
        Intent next = syncAfter(home, new JSONObject().put("navigation", new JSONObject().put("type", 1)));
        assertEquals(DrawerNavigationActivity.class, started(next));
        assertTrue(home.isFinishing());
    }
}
