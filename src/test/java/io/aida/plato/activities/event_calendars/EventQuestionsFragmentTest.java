/*
 * Checks an event's Q&A screen from the app's start. After an RSVP, the Q&A card opens
 * EventQuestionsModalActivity. The test waits until the existing question and its asker are
 * listed, then posts a new question to QUESTIONS and expects it listed and the input cleared.
 */
package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.junit.Test;

/**
 * Job 42 (event Q&A) from the app's start: after an RSVP, the event's Q&A card lists the event's
 * questions; a new question is posted and listed.
 */
public class EventQuestionsFragmentTest extends AppTestCase {

    /**
     * Server path of event 2092's questions, used to check the post.
     */
    private static final String QUESTIONS = "feature_selections/209/events/2092/event_questions";

    @Test
    public void questionsAreListedAndANewOneIsPosted() {
        Activity detail = openEvent("ann@example.com", "Startup pitches");
        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list("feature_selections/209/events/2092/rsvps").size() == 1, TIMEOUT));
        click(detail.findViewById(R.id.qanda_card));
        Activity screen = app.follow(TIMEOUT);
        assertTrue(screen instanceof EventQuestionsModalActivity);
        // Polls until the fragment exists, its list is bound and the server's question is visible.
        assertTrue(app.waitFor(() -> fragment(screen, EventQuestionsFragment.class) != null
                && fragment(screen, EventQuestionsFragment.class).questionsList != null
                && AppRunner.visibleText(fragment(screen, EventQuestionsFragment.class).questionsList)
                        .contains("How do I sign up to pitch?"), TIMEOUT));
        EventQuestionsFragment questions = fragment(screen, EventQuestionsFragment.class);
        assertTrue(AppRunner.visibleText(questions.questionsList).contains("Eve Stone"));

        typeAndSend(questions.questionInput, "Who is pitching?", QUESTIONS, 2);
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.questionsList).contains("Who is pitching?"), TIMEOUT));
        // The input is expected to be empty again once the question has been sent.
        assertEquals("", questions.questionInput.getText().toString());
    }
}
