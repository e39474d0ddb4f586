/*
 * Opens social feature 216 as an attendee or as a moderator and checks the tabs, the post ids and
 * the server's state. openWall scans the modal's fragments until a SocialTabsFragment has a pager
 * with an adapter. The attendee gets one tab and no drafts request. The moderator gets a pending
 * tab and an approved tab, and the delete icon on a post flips its approved flag on the server,
 * moving the post between the tabs. ids reads card ids from the adapter in display order.
 */
package io.aida.plato.activities.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import io.aida.plato.AppTestCase;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.fragments.TabPagerAdapter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 61: the social wall lists approved posts; moderators also review the pending ones. */
public class SocialTabsFragmentTest extends AppTestCase {

    /**
     * Base path shared by the published and drafts requests and by the server lookups of posts.
     */
    private static final String SOCIAL = "feature_selections/216/social";

    @Test
    public void attendeeSeesOnlyTheApprovedPosts() {
        SocialTabsFragment wall = openWall("ann@example.com", "1234");

        assertEquals(1, tabs(wall).getCount());
        // With a single tab the tab strip is hidden.
        assertEquals(View.GONE, wall.getView().findViewById(io.aida.plato.app.R.id.tabs).getVisibility());
        SocialFeedFragment approved = (SocialFeedFragment) tabs(wall).getFragment(0);
        assertTrue(app.waitFor(() -> approved.adapter != null && approved.adapter.getItemCount() == 2, TIMEOUT));
        assertEquals(Arrays.asList("2161", "2162"), ids(approved));
        // A count of zero shows the attendee never asked for drafts.
        assertEquals(0, server.requestCount(SOCIAL + "/drafts"));
    }

    @Test
    public void moderatorShowsAPendingPostAndHidesAnApprovedOne() throws Exception {
        SocialTabsFragment wall = openWall("cara@example.com", "3456");
        assertEquals(2, tabs(wall).getCount());
        // For moderators the pending tab comes first.
        assertEquals("Pending approval", tabs(wall).getPageTitle(0));

        SocialFeedFragment pending = (SocialFeedFragment) tabs(wall).getFragment(0);
        SocialFeedFragment approved = (SocialFeedFragment) tabs(wall).getFragment(1);
        assertTrue(app.waitFor(() -> pending.adapter != null && ids(pending).equals(Arrays.asList("2163")), TIMEOUT));
        // paging on asks the drafts for what is older than the last pending post
        String older = SOCIAL + "/drafts.json?after=&before="
                + Instant.parse(server.find(SOCIAL, "2163").getString("created_at")).getEpochSecond() + "&count=50";
        // "after" is empty, "before" is the last pending post's created_at in epoch seconds and
        // count is 50; matching by suffix ignores whatever precedes the path in the recorded
        // request.
        assertTrue(app.waitFor(() -> server.requests().stream().anyMatch(request -> request.endsWith(older)), TIMEOUT));
        assertEquals(Arrays.asList("2163"), ids(pending));
        assertTrue(app.waitFor(() -> approved.adapter != null && approved.adapter.getItemCount() == 2, TIMEOUT));
        // On a pending post the icon approves it: the pending list empties, the toast says the
        // post is shown and the server flag becomes true.
        click(holder(pending, 0).deleteIcon);
        assertTrue(app.waitFor(() -> pending.adapter.getItemCount() == 0, TIMEOUT));
        assertEquals("Showing post", ShadowToast.getTextOfLatestToast());
        assertTrue(server.find(SOCIAL, "2163").getBoolean("approved"));

        wall.viewPager.setCurrentItem(1);
        // the approved tab shows the newly approved post, behind its new-data banner when it had
        // already listed the two others
        assertTrue(app.waitFor(() -> approved.newDataBanner.getVisibility() == View.VISIBLE
                || approved.adapter.getItemCount() == 3, TIMEOUT));
        // The banner is clicked only when shown; otherwise the list already holds three posts.
        if (approved.newDataBanner.getVisibility() == View.VISIBLE) {
            click(approved.newDataBanner);
        }
        assertEquals(Arrays.asList("2161", "2162", "2163"), ids(approved));
        // On the approved tab the same icon hides the post at position 1, post 2162, which leaves
        // the list and loses its approved flag.
        click(holder(approved, 1).deleteIcon);
        assertTrue(app.waitFor(() -> ids(approved).equals(Arrays.asList("2161", "2163")), TIMEOUT));
        assertEquals("Post hidden", ShadowToast.getTextOfLatestToast());
        assertFalse(server.find(SOCIAL, "2162").getBoolean("approved"));
    }

    /**
     * A one-element array holds the result because the lambda cannot assign a local; a fragment
     * counts only once its pager has an adapter, since callers read the adapter straight away.
     */
    private SocialTabsFragment openWall(String email, String pin) {
        AppCompatActivity modal = (AppCompatActivity) openFeature(startToHome(email, pin), "216");
        SocialTabsFragment[] wall = new SocialTabsFragment[1];
        assertTrue(app.waitFor(() -> {
            for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SocialTabsFragment && ((SocialTabsFragment) fragment).viewPager != null
                        && ((SocialTabsFragment) fragment).viewPager.getAdapter() != null) {
                    wall[0] = (SocialTabsFragment) fragment;
                }
            }
            return wall[0] != null;
        }, TIMEOUT));
        return wall[0];
    }

    private static TabPagerAdapter tabs(SocialTabsFragment wall) {
        return (TabPagerAdapter) wall.viewPager.getAdapter();
    }

    /**
     * Scrolling and idling first lays out the row, because findViewHolderForAdapterPosition
     * returns null for a position with no laid-out view.
     */
    private FeedItemHolder holder(SocialFeedFragment feed, int position) {
        feed.feedList.scrollToPosition(position);
        app.idle();
        return (FeedItemHolder) feed.feedList.findViewHolderForAdapterPosition(position);
    }

    /**
     * Casts each item from getVisibleItems to CardItem and keeps its id, in adapter order.
     */
    private static List<String> ids(SocialFeedFragment feed) {
        List<String> ids = new ArrayList<>();
        for (Object card : feed.adapter.getVisibleItems()) {
            ids.add(((CardItem) card).getId());
        }
        return ids;
    }
}
