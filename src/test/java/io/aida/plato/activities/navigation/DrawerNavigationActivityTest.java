package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.features.FeatureGroupsFragment;
import io.aida.plato.activities.info.InfoFragment;
import io.aida.plato.app.R;
import io.aida.plato.assessments.NavItem;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 16 with navigation type 1: after a login and the profile save, Home is the drawer, with one
 * entry per feature; a pick shows that feature's fragment and runs the tab change's syncs.
 */
public class DrawerNavigationActivityTest extends AppTestCase {

    @Test
    public void navigationTypeOneShowsOneDrawerEntryPerFeature() throws Exception {
        server.updateConfig(new JSONObject().put("navigation", new JSONObject().put("type", 1)));
        DrawerNavigationActivity home = (DrawerNavigationActivity) startToHome("ann@example.com", "1234");

        ListView entries = (ListView) home.findViewById(R.id.left_navigation);
        String[] titles = {"About", "Timeline", "Agenda", "Speakers", "Profile", "More"};
        assertEquals(titles.length, entries.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((NavItem) entries.getAdapter().getItem(i)).getTitle());
        }
        TextView title = (TextView) home.findViewById(R.id.title);
        assertEquals("About", title.getText().toString());
        assertTrue(app.waitFor(() -> home.currentFragment instanceof InfoFragment && home.currentFragment.isVisible(), TIMEOUT));
        BaseFragment info = home.currentFragment;

        // The first selection synced the config (after the start's download); a pick a minute
        // later shows the group, syncs again, and leaves the publish mode alone.
        assertTrue(app.waitFor(() -> server.requestCount("") == 2, TIMEOUT));
        boolean publish = AppPrefs.isPublishMode(home);
        AppPrefs.setLastSyncTime(System.currentTimeMillis() - 61000, home);
        entries.performItemClick(null, 5, 5);
        assertEquals("More", title.getText().toString());
        assertTrue(app.waitFor(() -> home.currentFragment instanceof FeatureGroupsFragment
                && home.currentFragment.isVisible() && server.requestCount("") == 3, TIMEOUT));
        assertEquals(publish, AppPrefs.isPublishMode(home));
        assertNull(app.nextStarted());

        // Picking the first entry again shows the same Info fragment again, and hides the group.
        BaseFragment group = home.currentFragment;
        entries.performItemClick(null, 0, 0);
        assertTrue(app.waitFor(() -> home.currentFragment == info && info.isVisible() && !group.isVisible(), TIMEOUT));
    }
}
