/*
 * Drives the session Q&A screen through the app's own UI against the test server that AppTestCase
 * supplies. Both tests enter through openQuestions. It walks from Home into feature 103, takes the
 * first date tab, opens the keynote's detail and then its Q&A card, and returns the laid-out
 * QuestionsFragment. The signed-in test checks a listed question and its author, posts a new
 * question, and then shows that a blank one leaves the server's question collection at the same
 * size. The guest test checks only that questions still list and that the input is disabled.
 */
package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 42 (session Q&A) from the app's start: the session's questions are listed and a new one is
 * posted and listed; a blank question is refused without a request; a guest cannot post.
 */
public class QuestionsFragmentTest extends AppTestCase {

    /**
     * Server collection for session 1031's questions; its size tells whether a post reached the
     * server.
     */
    private static final String QUESTIONS = "feature_selections/103/sessions/1031/questions";

    @Test
    public void questionsAreListedAndANewOneIsPosted() throws Exception {
        QuestionsFragment questions = openQuestions("ann@example.com");
        // The list fills asynchronously, so the visible text is polled for up to TIMEOUT instead
        // of being read right after opening.
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.recyclerView).contains("Will the slides be shared?"), TIMEOUT));
        assertTrue(AppRunner.visibleText(questions.recyclerView).contains("Ann Lee"));

        // The collection path and a count of 2 go to typeAndSend with the typed text; the size
        // check further down expects the collection to still hold those 2 entries.
        typeAndSend(questions.questionEdit, "Is there a recording?", QUESTIONS, 2);
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.recyclerView).contains("Is there a recording?"), TIMEOUT));
        // A successful post clears the input and hides the posting spinner.
        assertEquals("", questions.questionEdit.getText().toString());
        assertEquals(View.GONE, questions.postingProgress.getVisibility());

        // Whitespace-only text goes through the same DONE action, which exercises the
        // blank-question branch.
        questions.questionEdit.setText("   ");
        questions.questionEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A fixed second of idling gives any request the refused post might start time to land, so
        // the count below would catch it.
        app.idleFor(1000);
        assertEquals(2, server.list(QUESTIONS).size());
        // The toast must match the app's localized validation message, looked up by its key.
        assertEquals(strings("session.message.question.validation"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestSeesQuestionsButCannotPost() {
        // A null email enters as a guest through the skip path.
        QuestionsFragment questions = openQuestions(null);
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.recyclerView).contains("Will the slides be shared?"), TIMEOUT));
        assertFalse(questions.questionEdit.isEnabled());
        assertEquals("Login to post your questions", questions.questionEdit.getHint().toString());
    }

    /**
     * From the start (signed in, or a guest through "skip" when email is null): Agenda tab, the
     * keynote's detail, its Q&A card; returns the questions screen's fragment once laid out.
     */
    private QuestionsFragment openQuestions(String email) {
        Activity home = startToHomeOrAsGuest(email);
        openFeature(home, "103");
        AgendaFragment agenda = fragment(home, AgendaFragment.class);
        // The pager gets its adapter only once the agenda has loaded, and getFragment(0) needs at
        // least one page to exist.
        assertTrue(app.waitFor(() -> agenda.pager != null && agenda.pager.getAdapter() != null
                && agenda.pager.getAdapter().getCount() > 0, TIMEOUT));
        // Page 0 is the first date tab, where the keynote row is expected.
        SessionsListFragment page = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(0);
        assertTrue(app.waitFor(() -> page.list != null && findText(page.list, "Opening keynote") != null, TIMEOUT));
        click(clickable(findText(page.list, "Opening keynote")));
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.qanda_card) != null
                && showsText(detail, "Opening keynote"), TIMEOUT));
        // The Q&A card is tapped only after the detail shows the keynote's title, so the card
        // belongs to the right session.
        click(detail.findViewById(R.id.qanda_card));
        Activity screen = app.follow(TIMEOUT);
        assertTrue(screen instanceof SessionQuestionsModalActivity);
        // The fragment is looked up afresh on each poll because it may not be attached, or its
        // list not created, when the wait begins.
        assertTrue(app.waitFor(() -> fragment(screen, QuestionsFragment.class) != null
                && fragment(screen, QuestionsFragment.class).recyclerView != null, TIMEOUT));
        return fragment(screen, QuestionsFragment.class);
    }
}
