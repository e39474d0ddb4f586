package io.aida.plato.activities.polls2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.server.ReplacementServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 60: Home > More > Surveys lists the surveys; a survey is answered page by page (one option,
 * several options, free text) and submitted, which keeps it on the device as completed; the list
 * uploads pending results when it loads. Then the rules: a result whose upload fails stays pending
 * ("Not Synced") until a later load sends it, and a submitted survey takes no more answers.
 */
public class SurveyTest extends AppTestCase {

    private static final String RESULTS = "feature_selections/207/surveys/2071/survey_results";

    @Test
    public void surveyIsAnsweredSubmittedAndUploadedByTheList() throws Exception {
        Activity list = openSurveys();
        Activity survey = answerAndSubmit();
        assertTrue(survey.isFinishing());
        assertEquals(0, server.requestCount(RESULTS));

        // Back on the list, which loads again on resume and sends the pending result.
        assertEquals(list, app.back());
        assertTrue(app.waitFor(() -> server.list(RESULTS).size() == 1, TIMEOUT));
        JSONObject answers = server.list(RESULTS).get(0).getJSONObject("survey_answers");
        assertEquals("[\"207111\"]", answers.getJSONObject("20711").getJSONArray("options").toString());
        assertEquals("[\"207121\",\"207123\"]", answers.getJSONObject("20712").getJSONArray("options").toString());
        assertEquals("More coffee", answers.getJSONObject("20713").getString("answer_text"));
        assertTrue(waitForText("Completed"));
    }

    @Test
    public void failedUploadStaysPendingUntilALaterLoad() throws Exception {
        Activity list = openSurveys();
        answerAndSubmit();
        server.stop();
        app.back();
        assertTrue(waitForText("Completed (Not Synced)"));

        // Back online (a new server with the same data): the list opened again sends the result.
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.baseUrl();
        openFeature(app.back(), "207");
        assertTrue(app.waitFor(() -> server.list(RESULTS).size() == 1, TIMEOUT));
        assertTrue(waitForText("Completed"));
    }

    @Test
    public void pagesVisitedAgainKeepTheirOwnAnswers() throws Exception {
        openSurveys();
        answerAndSubmit(true);
        app.back();
        assertTrue(app.waitFor(() -> server.list(RESULTS).size() == 1, TIMEOUT));
        JSONObject answers = server.list(RESULTS).get(0).getJSONObject("survey_answers");
        assertEquals("More coffee", answers.getJSONObject("20713").getString("answer_text"));
    }

    @Test
    public void submittedSurveyTakesNoMoreAnswers() {
        openSurveys();
        answerAndSubmit();
        app.back();
        clickText("Event feedback");
        Activity again = app.follow(TIMEOUT);
        assertTrue(waitForText("Poor"));
        clickText("Poor");
        SurveyFragment fragment = fragment(again, SurveyFragment.class);
        assertEquals("[207111]", fragment.getSavedResult().getAnswer("20711").getOptions().toString());
        clickText("NEXT");
        clickText("NEXT");
        assertTrue(app.waitFor(() -> fragment.pagerAdapter.getQuestion(2).answerEdit != null, TIMEOUT));
        assertFalse(fragment.pagerAdapter.getQuestion(2).answerEdit.isEnabled());
        clickText("FINISH");
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Opens the survey from the list, answers its three pages and confirms the submission. */
    private Activity answerAndSubmit() {
        return answerAndSubmit(false);
    }

    /**
     * As answerAndSubmit(); with backAndForth, the last page is left for the one before it and
     * shown again before its answer is typed, so the pager builds the first page again.
     */
    private Activity answerAndSubmit(boolean backAndForth) {
        clickText("Event feedback");
        Activity survey = app.follow(TIMEOUT);
        assertTrue(waitForText("How was the venue?"));
        clickText("Great");
        clickText("NEXT");
        assertTrue(waitForText("Topics you liked"));
        clickText("Mobile");
        clickText("Design");
        clickText("NEXT");
        SurveyFragment fragment = fragment(survey, SurveyFragment.class);
        if (backAndForth) {
            assertTrue(waitForText("Anything else?"));
            click(survey.findViewById(R.id.previous_container));
            assertTrue(waitForText("Topics you liked"));
            clickText("NEXT");
        }
        assertTrue(app.waitFor(() -> fragment.pagerAdapter.getQuestion(2).answerEdit != null, TIMEOUT));
        fragment.pagerAdapter.getQuestion(2).answerEdit.setText("More coffee");
        clickText("FINISH");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("That was the last question. Submit your answers?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        return survey;
    }

    /** Signs in as Ann and opens Home > More > Surveys. */
    private Activity openSurveys() {
        Activity list = openFeature(startToHome("ann@example.com", "1234"), "207");
        assertTrue(waitForText("Event feedback"));
        return list;
    }
}
