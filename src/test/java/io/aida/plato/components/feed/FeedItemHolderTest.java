/*
 * Works on the timeline's recycler after a signed-in or guest start, tapping and long-pressing
 * card holders. It checks the results against what the server stores for likes and posts: like
 * counts, the stored like that decides the next tap, a failed like, poll badges, the guest prompt,
 * and deleting one's own post. Each holder's item and its post binder's findLike show what the app
 * keeps for each card.
 */
package io.aida.plato.components.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.assessments.PostItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29 and 31 (delete) on the timeline's cards, and the like bookkeeping they rest on. */
public class FeedItemHolderTest extends AppTestCase {

    private static final String POSTS = "feature_selections/102/posts";

    @Test
    public void likeAndUnlikeChangeTheCounts() {
        RecyclerView timeline = openTimeline(startToHome("ann@example.com", "1234"));
        // Position 2 is post 1021, with one like in the seed data.
        assertEquals("1", likes(timeline, 2));

        click(card(timeline, 2).likeIcon);
        assertTrue(app.waitFor(() -> "2".equals(likes(timeline, 2)), TIMEOUT));
        // The server records user 11's like on post 1021, and the unlike removes it.
        assertTrue(server.likes(POSTS, "1021", "11"));
        click(card(timeline, 2).likeIcon);
        assertTrue(app.waitFor(() -> "1".equals(likes(timeline, 2)), TIMEOUT));
        assertFalse(server.likes(POSTS, "1021", "11"));

        // Notifications take likes too, through their own collection; notification 3001's count
        // goes from 2 to 3.
        click(card(timeline, 1).likeIcon);
        assertTrue(app.waitFor(() -> "3".equals(likes(timeline, 1)), TIMEOUT));
        assertTrue(server.likes("notifications", "3001", "11"));
    }

    @Test
    public void theStoredLikeDecidesTheNextTapAndAFailedLikeIsNotStored() throws Exception {
        // a card of a post that the server no longer has: liking it fails
        JSONObject gone = server.add("feature_selections/102/timeline_items", new JSONObject().put("type", "Post")
                .put("text", "Gone").put("feature_id", "102").put("user", server.find("users", "12"))
                .put("created_at", "2020-01-01T00:00:00Z"));
        // With the added item the timeline holds eight entries, and the gone post sits last at
        // position 7.
        RecyclerView timeline = openTimeline(startToHome("ann@example.com", "1234"), 8);
        FeedItemHolder post = card(timeline, 2);
        click(post.likeIcon);
        assertTrue(app.waitFor(() -> "2".equals(likes(timeline, 2)), TIMEOUT));
        // After the like, the card's binder stores a like for post 1021, which the next tap reads.
        assertNotNull(post.newPostBinder().findLike("1021"));

        // the card is bound again from the refreshed post; the stored like makes its next tap an unlike
        click(card(timeline, 2).likeIcon);
        // Because the stored like is found, the next tap sends exactly one unlike request, and
        // afterwards the stored like is gone.
        assertTrue(app.waitFor(() -> server.requestCount(POSTS + "/1021/unlike") == 1, TIMEOUT));
        assertTrue(app.waitFor(() -> card(timeline, 2).newPostBinder().findLike("1021") == null, TIMEOUT));

        FeedItemHolder failing = card(timeline, 7);
        assertEquals(gone.getString("id"), ((PostItem) failing.item).getId());
        click(failing.likeIcon);
        // Liking the missing post fails. A toast says so, the icon's alpha is 1, no like is stored
        // and the count text is empty.
        assertTrue(app.waitFor(() -> "Like failed".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals(1f, failing.likeIcon.getAlpha(), 0f);
        assertNull(failing.newPostBinder().findLike(gone.getString("id")));
        assertEquals("", likes(timeline, 7));
    }

    @Test
    public void aPollCardWhoseFeatureIsNotInTheConfigKeepsThePlainBadge() throws Exception {
        // Adds a poll card for poll 2501 tagged with feature 299, which the config does not list.
        server.add("feature_selections/102/timeline_items", new JSONObject().put("type", "Poll")
                .put("ref", "feature_selections/205/polls/2501").put("feature_id", "299"));
        RecyclerView timeline = openTimeline(startToHome("ann@example.com", "1234"), 8);
        int shown = 0;
        // Positions 1 to 7 are scanned, skipping the profile card. Exactly one card matches
        // feature 299, and its badge reads plain "Poll".
        for (int position = 1; position < 8; position++) {
            FeedItemHolder holder = card(timeline, position);
            if (holder.item instanceof PollItem && "299".equals(((PollItem) holder.item).getFeatureId())) {
                assertEquals("Poll", holder.badge.getText().toString());
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void guestTapOnLikeAsksToLogInAndSendsNothing() {
        Activity home = startAsGuest();
        RecyclerView timeline = openTimeline(home);

        click(card(timeline, 2).likeIcon);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        TextView message = alert.findViewById(android.R.id.message);
        assertEquals("Please log in to use this", message.getText().toString());
        // The condition is never true, so this simply waits 500 ms to give any like request time
        // to go out before the test counts that none did.
        app.waitFor(() -> false, 500);
        assertEquals(0, server.requestCount(POSTS + "/1021/like"));
    }

    @Test
    public void authorDeletesTheirPostButNotOthers() {
        Activity home = startToHome("ann@example.com", "1234");
        RecyclerView timeline = openTimeline(home);
        // The bottom sheet belongs to the timeline tab's view, which showTab returns.
        BottomSheetLayout sheet = showTab(home, 1).findViewById(R.id.bottomsheet);

        // A long press on another user's post is handled but opens no sheet.
        assertTrue(card(timeline, 2).itemView.performLongClick());
        assertFalse(sheet.isSheetShowing());

        // Position 4 is the signed-in user's own post 1022. Choosing Delete and confirming with
        // the positive button removes it.
        assertTrue(card(timeline, 4).itemView.performLongClick());
        pick(sheet, "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The list drops from seven items to six, and the server no longer has post 1022.
        assertTrue(app.waitFor(() -> timeline.getAdapter().getItemCount() == 6, TIMEOUT));
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        assertNull(server.find(POSTS, "1022"));
        // The poll that followed the deleted post moves up to position 3.
        assertEquals("Poll", card(timeline, 3).item.getType());
    }

    private String likes(RecyclerView timeline, int position) {
        // Returns the like count as shown on the card, which is empty when the card shows no
        // count.
        return card(timeline, position).likeCount.getText().toString();
    }
}
