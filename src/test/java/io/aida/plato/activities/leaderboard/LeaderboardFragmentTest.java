/*
 * Opens leaderboard feature 217 and checks its rows, its search and the opening of a person. A row
 * is read as its child's visible text, trimmed, with newlines turned into spaces and a "|" after
 * it. The first test raises one entry's points on the server before the board loads, so the order
 * by points changes. After coming back from the person screen, it waits for a refetch of the
 * published ranks and checks that the filter still holds.
 */
package io.aida.plato.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;

/** Job 46: the Leaderboard lists the ranks by points, highest first, with standing and points, searches them and opens a person (the search holds after coming back). */
public class LeaderboardFragmentTest extends AppTestCase {

    /**
     * Server path of the ranks, used for the update and for counting fetches.
     */
    private static final String RANKS = "feature_selections/217/leaderboards";

    @Test
    public void leaderboardListSearchAndOpenOne() throws Exception {
        // Entry 14 otherwise shows 60 points; stored as the string "100", it moves up to second
        // place, above 90.
        server.update(RANKS, "14", new JSONObject().put("points", "100"));
        LeaderboardFragment board = showLeaderboard();
        // Worked order: 120, 100, 90, then the entry with no points shown comes last.
        assertEquals("by points", "1 Ann Lee Gold 120|2 Dev Patel Bronze 100|3 Bob Ray Silver 90|4 Eve Stone|", rows(board));

        search(board).setText("stone");
        app.idle();
        assertEquals("1 Eve Stone|", rows(board));
        click(board.recyclerView.getChildAt(0));
        Activity person = app.follow(TIMEOUT);
        assertTrue(person instanceof UserModalActivity);
        // The person travels as a JSON string extra, and id 15 is the one matching entry.
        assertEquals("15", new JSONObject(person.getIntent().getStringExtra("user")).getString("id"));
        assertTrue(app.waitFor(() -> showsText(person, "Eve Stone"), TIMEOUT));

        // back on the board, the refetched (unchanged) ranks keep the search
        int fetches = server.requestCount(RANKS + "/published");
        app.back();
        assertTrue(app.waitFor(() -> server.requestCount(RANKS + "/published") > fetches, TIMEOUT));
        // The result is ignored: this only gives a changed list up to a second to appear before
        // the assertion below.
        app.waitFor(() -> !rows(board).equals("1 Eve Stone|"), 1000);
        assertEquals("1 Eve Stone|", rows(board));
    }

    /** A search numbers its matches afresh from 1; no match leaves the board empty; clearing restores it. */
    @Test
    public void searchRenumbersMatchesAndClearingRestoresTheBoard() {
        LeaderboardFragment board = showLeaderboard();
        EditText field = search(board);
        field.setText("E");
        app.idle();
        // The matches are renumbered 1 to 3, although their ranks on the full board are 1, 3 and
        // 4.
        assertEquals("1 Ann Lee Gold 120|2 Dev Patel Bronze 60|3 Eve Stone|", rows(board));
        field.setText("nobody");
        app.idle();
        assertEquals("", rows(board));
        field.setText("");
        app.idle();
        assertEquals("1 Ann Lee Gold 120|2 Bob Ray Silver 90|3 Dev Patel Bronze 60|4 Eve Stone|", rows(board));
    }

    /**
     * Waits for four laid-out rows, the full board.
     */
    private LeaderboardFragment showLeaderboard() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "217");
        LeaderboardFragment board = (LeaderboardFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(app.waitFor(() -> board.recyclerView != null && board.recyclerView.getChildCount() == 4, TIMEOUT));
        return board;
    }

    private static EditText search(LeaderboardFragment board) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) board.getView().findViewById(R.id.appbarlayout)).getChildAt(0);
        return (EditText) bar.getChildAt(1);
    }

    /** Each shown row's visible text (rank, name, standing, points), space-separated, rows ended by "|". */
    private static String rows(LeaderboardFragment board) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < board.recyclerView.getChildCount(); i++) {
            // Trimming drops the trailing newline, so the row text does not end with a space.
            rows.append(AppRunner.visibleText(board.recyclerView.getChildAt(i)).trim().replace('\n', ' ')).append('|');
        }
        return rows.toString();
    }
}
