package io.aida.plato.activities.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 59: Home > More > Assessments lists the assessments; one opens, each choice is saved to the
 * server as it is made, the last page hands it in after a confirmation, and the list then shows it
 * completed. Then the rules: the user's answers kept on the server give the rows their state (and
 * a closed one its score), and a handed-in assessment takes no more answers.
 */
public class AssessmentTest extends AppTestCase {

    private static final String ANSWERS_2152 = "feature_selections/215/assessments/2152/assessment_answers";

    @Test
    public void assessmentIsAnsweredSavedHandedInAndShownCompleted() throws Exception {
        Activity list = openAssessments();
        Activity assessment = answerAndHandIn();
        assertTrue(assessment.isFinishing());
        List<JSONObject> saved = server.list(ANSWERS_2152);
        assertEquals(1, saved.size());
        JSONObject answer = saved.get(0);
        assertTrue(answer.getBoolean("completed"));
        assertEquals("11", answer.getString("actor"));
        JSONObject answers = answer.getJSONObject("assessment_answers");
        assertEquals("[\"green\"]", answers.getJSONObject("21521").getJSONArray("options").toString());
        assertEquals("[\"B\"]", answers.getJSONObject("21522").getJSONArray("options").toString());

        assertEquals(list, app.back());
        assertTrue(waitForText("Completed"));
    }

    @Test
    public void answersKeptOnTheServerGiveTheRowsTheirState() throws Exception {
        server.add(ANSWERS_2152, new JSONObject("{\"assessment_id\": \"2152\", \"actor\": \"11\","
                + " \"assessment_answers\": {\"21521\": {\"answer_text\": \"\", \"options\": [\"red\"]}}}"));
        server.add("feature_selections/215/assessments/2151/assessment_answers", new JSONObject(
                "{\"assessment_id\": \"2151\", \"actor\": \"11\", \"completed\": true,"
                + " \"assessment_answers\": {\"21511\": {\"answer_text\": \"\", \"options\": [\"9\"]}}}"));
        openAssessments();
        assertTrue(waitForText("In Progress"));
        assertTrue(waitForText("Completed"));
        assertTrue(waitForText("Score : 1/1"));
    }

    @Test
    public void handedInAssessmentTakesNoMoreAnswers() {
        openAssessments();
        answerAndHandIn();
        int requests = server.requestCount(ANSWERS_2152);
        app.back();
        clickText("Safety quiz");
        Activity again = app.follow(TIMEOUT);
        assertTrue(waitForText("Red"));
        clickText("Red");
        AssessmentFragment fragment = fragment(again, AssessmentFragment.class);
        assertEquals("[\"green\"]", fragment.answerStore.getAnswer("2152").getOptions("21521").toString());
        clickText("NEXT");
        assertTrue(waitForText("FINISH"));
        clickText("FINISH");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(requests, server.requestCount(ANSWERS_2152));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Opens "Safety quiz" from the list, picks Green and Car park B, and hands it in. */
    private Activity answerAndHandIn() {
        clickText("Safety quiz");
        Activity assessment = app.follow(TIMEOUT);
        assertTrue(waitForText("Exit signs are..."));
        clickText("Green");
        assertTrue(app.waitFor(() -> server.list(ANSWERS_2152).size() == 1, TIMEOUT));
        clickText("NEXT");
        assertTrue(waitForText("FINISH"));
        clickText("Car park B");
        clickText("FINISH");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("That was the last question. Submit your answers?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(app.waitFor(() -> server.list(ANSWERS_2152).get(0).optBoolean("completed"), TIMEOUT));
        return assessment;
    }

    /** Signs in as Ann and opens Home > More > Assessments. */
    private Activity openAssessments() {
        Activity list = openFeature(startToHome("ann@example.com", "1234"), "215");
        assertTrue(waitForText("Safety quiz"));
        return list;
    }
}
