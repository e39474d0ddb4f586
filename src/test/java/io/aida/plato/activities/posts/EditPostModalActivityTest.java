/*
 * Drives the post edit flow from start to finish. The signed-in user long-presses their own card
 * at timeline position 4 and picks Edit from the bottom sheet on the timeline tab. They replace
 * the text and send it, and the test then checks the stored post 1022 on the replacement server
 * and the card after returning.
 */
package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.components.feed.FeedItemHolder;

import org.junit.Test;

/** Job 31 (edit): the author long-presses their post, edits its text, and the card shows it. */
public class EditPostModalActivityTest extends AppTestCase {

    @Test
    public void authorEditsTheirPostFromItsCard() {
        Activity home = startToHome("ann@example.com", "1234");
        RecyclerView timeline = openTimeline(home);
        FeedItemHolder own = card(timeline, 4);
        assertEquals("Who is up for the workshop after lunch?", own.topDescription.getText().toString());

        // performLongClick returns true only when a long-click listener consumed the press, so
        // this also checks that the author's card is wired for it.
        assertTrue(own.itemView.performLongClick());
        pick((BottomSheetLayout) showTab(home, 1).findViewById(R.id.bottomsheet), "Edit");
        Activity edit = app.follow(TIMEOUT);
        assertTrue(edit instanceof EditPostModalActivity);
        EditText message = edit.findViewById(R.id.message);
        assertEquals("Who is up for the workshop after lunch?", message.getText().toString());
        message.setText("Workshop moved to Room B");
        click(edit.findViewById(R.id.action));

        // The server is read only after the edit screen finishes, so the assertion runs once the
        // save is done.
        assertTrue(app.waitFor(edit::isFinishing, TIMEOUT));
        assertEquals("Workshop moved to Room B", server.find("feature_selections/102/posts", "1022").optString("text"));
        app.back();
        // The card is looked up again after returning, because the timeline rebinds it and the
        // text may not change at once.
        assertTrue(app.waitFor(() -> "Workshop moved to Room B".equals(
                card(timeline, 4).topDescription.getText().toString()), TIMEOUT));
    }
}
