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

/** Job 46: the Leaderboard lists the ranks with standing and points, searches them and opens a person. */
public class LeaderboardFragmentTest extends AppTestCase {

    @Test
    public void leaderboardListSearchAndOpenOne() throws Exception {
        LeaderboardFragment board = showLeaderboard();
        assertEquals("1 Ann Lee Gold 120|2 Bob Ray Silver 90|3 Dev Patel Bronze 60|4 Eve Stone|", rows(board));

        search(board).setText("stone");
        app.idle();
        assertEquals("1 Eve Stone|", rows(board));
        click(board.recyclerView.getChildAt(0));
        Activity person = app.follow(TIMEOUT);
        assertTrue(person instanceof UserModalActivity);
        assertEquals("15", new JSONObject(person.getIntent().getStringExtra("user")).getString("id"));
        assertTrue(app.waitFor(() -> showsText(person, "Eve Stone"), TIMEOUT));
    }

    /** A search numbers its matches afresh from 1; no match leaves the board empty; clearing restores it. */
    @Test
    public void searchRenumbersMatchesAndClearingRestoresTheBoard() {
        LeaderboardFragment board = showLeaderboard();
        EditText field = search(board);
        field.setText("E");
        app.idle();
        assertEquals("1 Ann Lee Gold 120|2 Dev Patel Bronze 60|3 Eve Stone|", rows(board));
        field.setText("nobody");
        app.idle();
        assertEquals("", rows(board));
        field.setText("");
        app.idle();
        assertEquals("1 Ann Lee Gold 120|2 Bob Ray Silver 90|3 Dev Patel Bronze 60|4 Eve Stone|", rows(board));
    }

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
            rows.append(AppRunner.visibleText(board.recyclerView.getChildAt(i)).trim().replace('\n', ' ')).append('|');
        }
        return rows.toString();
    }
}
