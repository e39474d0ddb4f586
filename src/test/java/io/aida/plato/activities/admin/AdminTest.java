/*
 * Drives the admin screens end to end through AppTestCase's runner: openAdmin signs in as Cara and
 * taps the timeline's admin button, openMenuItem then opens one menu row, and tab and card reach
 * into a Drafts or Sent fragment and its rows. Each test clicks real views, then checks what the
 * app shows (lists, toasts, finishing screens) and what the replacement server holds or how often
 * it was called. Loads are asynchronous, so most checks go through app.waitFor with TIMEOUT
 * instead of asserting at once.
 */
package io.aida.plato.activities.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.timeline.SendNotificationActivity;
import io.aida.plato.app.R;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.fragments.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 19 to 21: the admin menu that a signed-in user opens from the timeline's admin button, the
 * notifications screen (drafts, sent, publish, send a new one) and the polls screen (drafts, sent,
 * publish).
 */
public class AdminTest extends AppTestCase {

    @Test
    public void timelineAdminButtonOpensTheMenuOfNotificationsAndEachPollsFeature() {
        Activity admin = openAdmin();
        assertTrue(admin instanceof AdminModalActivity);
        RecyclerView grid = admin.findViewById(R.id.list);
        // The menu must hold exactly these two rows in this order; menu reads the titles by
        // adapter position.
        assertEquals(Arrays.asList("Notifications", "Polls"), menu(grid));

        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Activity polls = app.follow(TIMEOUT);
        // Position 1 is Polls, and its feature_id 205 is the same feature whose polls the server
        // keeps under feature_selections/205/polls.
        assertTrue(polls instanceof AdminPollsModalActivity);
        assertEquals("205", polls.getIntent().getStringExtra("feature_id"));
    }

    @Test
    public void guestHasNoAdminButton() {
        Activity home = startAsGuest();
        openFeature(home, "102");
        // The button view exists for a guest too, so waiting for it only proves the timeline is
        // inflated; the hiding is checked next.
        assertTrue(app.waitFor(() -> home.findViewById(R.id.admin_btn) != null, TIMEOUT));
        assertEquals(View.GONE, home.findViewById(R.id.admin_btn).getVisibility());
    }

    @Test
    public void notificationsListDraftsAndSentPublishADraftAndSendANewOne() throws Exception {
        Activity screen = openMenuItem(0);
        NotificationsFragment drafts = (NotificationsFragment) tab(screen, 0);
        // Only 3003 is a draft here; ids keeps list order, so equals also checks that no other
        // card is present.
        assertTrue(app.waitFor(() -> ids(drafts.cards).equals(Arrays.asList("3003")), TIMEOUT));
        assertTrue(showsText(screen, "Closing party"));

        click(card(drafts, 0).publishButton);
        assertTrue(app.waitFor(() -> drafts.cards.isEmpty(), TIMEOUT));
        assertEquals("Notification sent successfully.", ShadowToast.getTextOfLatestToast());
        // Publishing must both drop the card from Drafts and flip the stored record's is_published
        // flag.
        assertTrue(server.find("notifications", "3003").getBoolean("is_published"));

        click(screen.findViewById(R.id.action));
        Activity send = app.follow(TIMEOUT);
        assertTrue(send instanceof SendNotificationActivity);
        ((EditText) send.findViewById(R.id.message)).setText("  Coffee is served  ");
        click(send.findViewById(R.id.action));
        assertTrue(app.waitFor(send::isFinishing, TIMEOUT));
        assertEquals("Notification posted", ShadowToast.getTextOfLatestToast());
        // The new notification is expected as the fourth stored record, after the three seeded
        // ones.
        JSONObject created = server.list("notifications").get(3);
        assertEquals("Coffee is served", created.getString("text"));
        assertEquals("0", created.getString("access_level"));

        // Going back from the send screen returns to the notifications screen before switching its
        // pager to Sent.
        app.back();
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        NotificationsFragment sent = (NotificationsFragment) tab(screen, 1);
        // Four sent cards: the ones sent before, 3003 just published, and the one just created.
        assertTrue(app.waitFor(() -> sent.cards.size() == 4, TIMEOUT));
        assertTrue(ids(sent.cards).containsAll(Arrays.asList("3001", "3002", "3003", created.getString("id"))));
    }

    @Test
    public void blankNotificationIsNotSent() {
        Activity screen = openMenuItem(0);
        click(screen.findViewById(R.id.action));
        Activity send = app.follow(TIMEOUT);
        ((EditText) send.findViewById(R.id.message)).setText("   ");
        click(send.findViewById(R.id.action));
        assertEquals("Write a notification to send", ShadowToast.getTextOfLatestToast());
        // A whitespace-only message is refused on the spot: a toast, the screen stays open and the
        // send endpoint is never hit.
        assertFalse(send.isFinishing());
        assertEquals(0, server.requestCount("notifications/crublish"));
    }

    @Test
    public void pollsListDraftsAndSentAndPublishADraft() throws Exception {
        Activity screen = openMenuItem(1);
        PollsFragment drafts = (PollsFragment) tab(screen, 0);
        assertTrue(app.waitFor(() -> ids(drafts.polls).equals(Arrays.asList("2503")), TIMEOUT));
        assertTrue(showsText(screen, "Lunch"));

        click(card(drafts, 0).publishButton);
        assertTrue(app.waitFor(() -> drafts.polls.isEmpty(), TIMEOUT));
        assertEquals("Poll sent successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.find("feature_selections/205/polls", "2503").getBoolean("is_published"));

        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        PollsFragment sent = (PollsFragment) tab(screen, 1);
        assertTrue(app.waitFor(() -> sent.polls.size() == 3, TIMEOUT));
        assertTrue(ids(sent.polls).containsAll(Arrays.asList("2501", "2502", "2503")));
    }

    @Test
    public void publishingAPollTheServerNoLongerHoldsFails() {
        Activity screen = openMenuItem(1);
        PollsFragment drafts = (PollsFragment) tab(screen, 0);
        assertTrue(app.waitFor(() -> drafts.polls.size() == 1, TIMEOUT));
        // Deleting the poll on the server after the list has loaded leaves a card whose publish
        // request cannot succeed.
        server.remove("feature_selections/205/polls", "2503");

        click(card(drafts, 0).publishButton);
        assertTrue(app.waitFor(() -> "Sending poll failed. Please try again later.".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        // After the failure the draft stays in the list.
        assertEquals(1, drafts.polls.size());
    }

    /** Signs in as Cara, opens the timeline tab and taps its admin button. */
    private Activity openAdmin() {
        Activity home = startToHome("cara@example.com", "3456");
        openFeature(home, "102");
        assertTrue(app.waitFor(() -> home.findViewById(R.id.admin_btn) != null, TIMEOUT));
        click(home.findViewById(R.id.admin_btn));
        return app.follow(TIMEOUT);
    }

    private Activity openMenuItem(int position) {
        RecyclerView grid = openAdmin().findViewById(R.id.list);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        return app.follow(TIMEOUT);
    }

    private static List<String> menu(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // expects every menu row to be on screen.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((AdminMenuViewHolder) grid.findViewHolderForAdapterPosition(i)).title.getText().toString());
        }
        return titles;
    }

    /** The fragment of a Drafts (0) / Sent (1) tab, once its list is shown. */
    private BaseFragment tab(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.pager);
        BaseFragment fragment = ((TabPagerAdapter) pager.getAdapter()).getFragment(position);
        // The fragment's view and list are created only after the pager shows the tab, so the wait
        // covers that delay.
        assertTrue(app.waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.list) != null, TIMEOUT));
        return fragment;
    }

    private FeedItemHolder card(BaseFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // Idling first lets the RecyclerView lay out any data that just arrived; without it the
        // holder at this position can be null.
        app.idle();
        return (FeedItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> ids(List<? extends io.aida.plato.assessments.CardItem> items) {
        // Keeps the order of the items, so callers can compare exact order with equals or ignore
        // it with containsAll.
        List<String> ids = new ArrayList<>();
        for (io.aida.plato.assessments.CardItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}
