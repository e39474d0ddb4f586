package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

        assertTrue(own.itemView.performLongClick());
        pick((BottomSheetLayout) showTab(home, 1).findViewById(R.id.bottomsheet), "Edit");
        Activity edit = app.follow(TIMEOUT);
        assertTrue(edit instanceof EditPostModalActivity);
        EditText message = edit.findViewById(R.id.message);
        assertEquals("Who is up for the workshop after lunch?", message.getText().toString());
        message.setText("Workshop moved to Room B");
        click(edit.findViewById(R.id.action));

        assertTrue(app.waitFor(edit::isFinishing, TIMEOUT));
        assertEquals("Workshop moved to Room B", server.find("feature_selections/102/posts", "1022").optString("text"));
        app.back();
        assertTrue(app.waitFor(() -> "Workshop moved to Room B".equals(
                card(timeline, 4).topDescription.getText().toString()), TIMEOUT));
    }

    /** Taps the item with this title in the sheet shown at the bottom of the timeline. */
    private void pick(BottomSheetLayout sheet, String title) {
        ListView items = findList(sheet.getSheetView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            TextView row = (TextView) items.getAdapter().getView(i, null, items);
            if (title.contentEquals(row.getText())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no " + title + " in the sheet");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The timeline tab's list, once it shows the profile card and the six seed cards. */
    private RecyclerView openTimeline(Activity home) {
        openFeature(home, "102");
        View tab = showTab(home, 1);
        assertTrue(app.waitFor(() -> tab.findViewById(R.id.list) != null, TIMEOUT));
        RecyclerView list = tab.findViewById(R.id.list);
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7, TIMEOUT));
        return list;
    }

    private FeedItemHolder card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        app.idle();
        return (FeedItemHolder) list.findViewHolderForAdapterPosition(position);
    }
}
