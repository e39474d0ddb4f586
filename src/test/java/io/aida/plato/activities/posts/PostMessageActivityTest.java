/*
 * Checks the plain-text compose screen opened from the timeline's post button. A valid message is
 * trimmed, sent to feature 102's posts on the replacement server, and shown as the first card.
 * Whitespace-only text is refused with a toast and sends nothing. Both tests sign in as the same
 * user, so the seeded two posts are the baseline each one starts from.
 */
package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 25: a text post written from the timeline's message button is sent and shows at once. */
public class PostMessageActivityTest extends AppTestCase {

    private static final String POSTS = "feature_selections/102/posts";

    @Test
    public void textPostIsSentAndShowsAtTheTopOfTheTimeline() {
        Activity home = startToHome("ann@example.com", "1234");
        RecyclerView timeline = openTimeline(home);

        click(home.findViewById(R.id.post_btn));
        Activity compose = app.follow(TIMEOUT);
        assertTrue(compose instanceof PostMessageActivity);
        ((EditText) compose.findViewById(R.id.message)).setText("  Front row, see you there  ");
        click(compose.findViewById(R.id.action));

        assertTrue(app.waitFor(compose::isFinishing, TIMEOUT));
        assertEquals("Posted", ShadowToast.getTextOfLatestToast());
        List<JSONObject> posts = server.list(POSTS);
        JSONObject sent = posts.get(posts.size() - 1);
        assertEquals("Front row, see you there", sent.optString("text"));
        // The post goes out with post_to_fb sent as the string false, and with the signed-in
        // user's id 11.
        assertEquals("false", sent.optString("post_to_fb"));
        assertEquals("11", sent.optString("user_id"));

        app.back();
        // The count reaches 8 once the new post is in, and position 1 is where the newest item
        // lands.
        assertTrue(app.waitFor(() -> timeline.getAdapter().getItemCount() == 8, TIMEOUT));
        assertEquals("Front row, see you there", card(timeline, 1).topDescription.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.new_data).getVisibility());
    }

    @Test
    public void blankTextIsRefusedAndNothingIsSent() {
        Activity home = startToHome("ann@example.com", "1234");
        openTimeline(home);

        click(home.findViewById(R.id.post_btn));
        Activity compose = app.follow(TIMEOUT);
        ((EditText) compose.findViewById(R.id.message)).setText("   ");
        click(compose.findViewById(R.id.action));
        // The condition is never true, so this just runs the app for one second, giving any
        // request the screen might send time to reach the server.
        app.waitFor(() -> false, 1000);

        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isFinishing());
        // No request at all, together with the untouched count of two, shows the refusal happened
        // before any upload.
        assertEquals(0, server.requestCount(POSTS));
        assertEquals(2, server.list(POSTS).size());
    }
}
