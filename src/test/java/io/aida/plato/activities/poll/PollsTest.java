package io.aida.plato.activities.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.data.PollAnswerStore;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 37: Home > More > Polls lists the polls; a poll opens, a vote goes to the server and the
 * options take the counts it answers; the vote is kept, so the list shows the poll answered. Then
 * the rules the job rests on: a guest's vote is refused with the login alert, a vote the server
 * does not take is not kept, and the votes that come with the login mark the user's choice.
 */
public class PollsTest extends AppTestCase {

    private static final String ANSWERS_2501 = "feature_selections/205/polls/2501/poll_answers";

    @Test
    public void voteIsSentCountedKeptAndShownAnswered() throws Exception {
        Activity list = openPolls();
        assertTrue(waitForText("New Poll"));
        clickText("Which track do you like most?");
        Activity poll = app.follow(TIMEOUT);
        assertTrue(poll instanceof FeatureItemModalActivity);
        assertTrue(waitForText("Design"));

        clickText("Cloud");
        assertTrue(waitForText("Success"));
        List<JSONObject> votes = server.list(ANSWERS_2501);
        assertEquals(1, votes.size());
        assertEquals("25012", votes.get(0).getString("poll_option_id"));
        assertEquals("11", votes.get(0).getString("actor"));
        // The options now hold the counts the server answered (Cloud had 1 vote).
        assertEquals(2, fragment(poll, PollFragment.class).poll.getOptions().get(1).getAnswersCount());

        // The vote is kept: the Polls feature opened again from Home shows the poll answered.
        assertEquals(list, app.back());
        openFeature(app.back(), "205");
        assertTrue(waitForText("Answered"));
    }

    @Test
    public void guestVoteIsRefusedWithLoginAlert() {
        openFeature(startAsGuest(), "205");
        assertTrue(waitForText("Which track do you like most?"));
        clickText("Which track do you like most?");
        app.follow(TIMEOUT);
        assertTrue(waitForText("Design"));

        clickText("Cloud");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof AlertDialog && alert.isShowing());
        assertEquals("Login", textOf(alert, R.id.alertTitle));
        assertEquals(0, server.requestCount(ANSWERS_2501));
    }

    @Test
    public void voteTheServerDoesNotTakeIsNotKept() {
        openPolls();
        assertTrue(waitForText("New Poll"));
        clickText("Which track do you like most?");
        Activity poll = app.follow(TIMEOUT);
        assertTrue(waitForText("Design"));
        server.stop();

        clickText("Cloud");
        assertTrue(waitForText("Error"));
        assertEquals(1, fragment(poll, PollFragment.class).poll.getOptions().get(1).getAnswersCount());
        Level level = poll.getIntent().getParcelableExtra("level");
        assertNull(new PollAnswerStore(poll, "205", level).findModel("2501"));
    }

    @Test
    public void voteFromTheLoginMarksTheChoiceInTheClosedPoll() {
        Activity list = openPolls();
        assertTrue(waitForText("New Poll"));
        ((RecyclerView) list.findViewById(R.id.list)).scrollToPosition(1);
        assertTrue(waitForText("Was the venue easy to find?"));
        clickText("Was the venue easy to find?");
        app.follow(TIMEOUT);
        assertTrue(waitForText("77.8%"));
        String shown = AppRunner.visibleText(app.current().getWindow().getDecorView());
        // Ann's earlier vote (Yes) came with her login: the closed poll shows each option's share,
        // and marks Yes as the top choice and as hers.
        assertTrue(shown, shown.contains("Yes\n77.8%\nTop choice\nYour choice\nNo\n22.2%\n"));
    }

    /** The "my_polls" list (nothing in the app opens it yet) shows the polls the session service answers. */
    @Test
    public void myPollsListShowsThePollsOfTheUser() throws Exception {
        Activity list = openPolls();
        server.add("users/11/polls", server.find("feature_selections/205/polls", "2502"));
        Bundle args = new Bundle();
        args.putParcelable("level", list.getIntent().getParcelableExtra("level"));
        args.putString("feature_id", "205");
        args.putBoolean("my_polls", true);
        PollsFragment mine = new PollsFragment();
        mine.setArguments(args);
        ((FragmentActivity) list).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mine).commitNow();
        mine.refreshIfReady();
        assertTrue(app.waitFor(() -> mine.adapter != null && mine.list.getChildCount() == 1, TIMEOUT));
        assertTrue(AppRunner.visibleText(mine.list).contains("Was the venue easy to find?"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Signs in as Ann and opens Home > More > Polls. */
    private Activity openPolls() {
        Activity list = openFeature(startToHome("ann@example.com", "1234"), "205");
        assertTrue(list instanceof FeatureModalActivity);
        return list;
    }
}
