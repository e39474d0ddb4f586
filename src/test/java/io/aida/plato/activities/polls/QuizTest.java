package io.aida.plato.activities.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.app.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 58: Home > More > Quiz lists the quizzes; a quiz opens, is started, answered question by
 * question, submitted after the confirmation, and its score shows. Then the rules it rests on: a
 * submitted quiz opens in review mode, and an incomplete one is submitted only after a warning.
 */
public class QuizTest extends AppTestCase {

    private static final String RESULTS = "feature_selections/206/quizzes/2601/quiz_results";

    @Test
    public void quizIsAnsweredSubmittedAndScored() throws Exception {
        Activity quiz = openQuiz();
        answer("Main Hall", "Foyer");
        click(quiz.findViewById(R.id.quiz_next));
        AlertDialog confirm = dialog();
        assertEquals("That was the last question. Submit your answers?", textOf(confirm, android.R.id.message));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(waitForText("You have scored 20 / 20"));
        List<JSONObject> results = server.list(RESULTS);
        assertEquals(1, results.size());
        JSONObject answers = results.get(0).getJSONObject("quiz_answers");
        assertEquals("260111", answers.getJSONArray("26011").getString(0));
        assertEquals("260121", answers.getJSONArray("26012").getString(0));
        assertEquals("11", results.get(0).getString("actor"));
    }

    @Test
    public void submittedQuizOpensForReview() {
        Activity quiz = openQuiz();
        answer("Room B", "Foyer");
        click(quiz.findViewById(R.id.quiz_next));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitForText("You have scored 10 / 20"));

        // Opened again from the list, the quiz offers its answers and the result, not a new start.
        app.back();
        clickText("Know the venue");
        app.follow(TIMEOUT);
        assertTrue(waitForText("Answers"));
        clickText("Show result");
        assertTrue(waitForText("You have scored 10 / 20"));
    }

    @Test
    public void incompleteQuizWarnsAndCancelKeepsItOpen() {
        Activity quiz = openQuiz();
        answer("Main Hall", null);
        click(quiz.findViewById(R.id.quiz_next));
        AlertDialog warning = dialog();
        assertEquals("You have answered 1 out of 2. Once you submit your Answers you cannot take the quiz again."
                + " Are you sure you want to finish ?", textOf(warning, android.R.id.message));
        click(warning.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(waitForText("Where is lunch served?"));
        assertEquals(0, server.requestCount(RESULTS));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Starts the quiz and picks the given option of each question (null: none), moving on between. */
    private void answer(String first, String second) {
        clickText("Start");
        assertTrue(waitForText("Which hall hosts the keynote?"));
        clickText(first);
        clickText("Next");
        assertTrue(waitForText("Where is lunch served?"));
        if (second != null) {
            clickText(second);
        }
        assertTrue(waitForText("Finish"));
    }

    /** Signs in as Ann, opens Home > More > Quiz and the quiz from the list. */
    private Activity openQuiz() {
        openFeature(startToHome("ann@example.com", "1234"), "206");
        assertTrue(waitForText("Know the venue"));
        clickText("Know the venue");
        Activity quiz = app.follow(TIMEOUT);
        assertTrue(quiz instanceof FeatureItemModalActivity);
        assertTrue(waitForText("Two quick questions about the venue."));
        return quiz;
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
