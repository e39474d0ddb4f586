package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 42 (session Q&A) from the app's start: the session's questions are listed and a new one is
 * posted and listed; a blank question is refused without a request; a guest cannot post.
 */
public class QuestionsFragmentTest extends AppTestCase {

    private static final String QUESTIONS = "feature_selections/103/sessions/1031/questions";

    @Test
    public void questionsAreListedAndANewOneIsPosted() throws Exception {
        QuestionsFragment questions = openQuestions("ann@example.com");
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.recyclerView).contains("Will the slides be shared?"), TIMEOUT));
        assertTrue(AppRunner.visibleText(questions.recyclerView).contains("Ann Lee"));

        questions.questionEdit.setText("Is there a recording?");
        questions.questionEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(() -> server.list(QUESTIONS).size() == 2, TIMEOUT));
        boolean posted = false;
        for (JSONObject each : server.list(QUESTIONS)) {
            posted |= "Is there a recording?".equals(each.optString("title"));
        }
        assertTrue(posted);
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.recyclerView).contains("Is there a recording?"), TIMEOUT));
        assertEquals("", questions.questionEdit.getText().toString());
        assertEquals(View.GONE, questions.postingProgress.getVisibility());

        questions.questionEdit.setText("   ");
        questions.questionEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.idleFor(1000);
        assertEquals(2, server.list(QUESTIONS).size());
        assertEquals(server.config().getJSONObject("strings").getString("session.message.question.validation"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestSeesQuestionsButCannotPost() {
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
        Activity home;
        if (email != null) {
            home = startToHome(email, "1234");
        } else {
            click(startToLogin().findViewById(R.id.skip_login));
            home = app.follow(TIMEOUT);
        }
        openFeature(home, "103");
        AgendaFragment agenda = (AgendaFragment) fragment(home, AgendaFragment.class);
        assertTrue(app.waitFor(() -> agenda.pager != null && agenda.pager.getAdapter() != null
                && agenda.pager.getAdapter().getCount() > 0, TIMEOUT));
        SessionsListFragment page = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(0);
        assertTrue(app.waitFor(() -> page.list != null && find(page.list, "Opening keynote") != null, TIMEOUT));
        View row = find(page.list, "Opening keynote");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.qanda_card) != null
                && showsText(detail, "Opening keynote"), TIMEOUT));
        click(detail.findViewById(R.id.qanda_card));
        Activity screen = app.follow(TIMEOUT);
        assertTrue(screen instanceof SessionQuestionsModalActivity);
        assertTrue(app.waitFor(() -> fragment(screen, QuestionsFragment.class) != null
                && ((QuestionsFragment) fragment(screen, QuestionsFragment.class)).recyclerView != null, TIMEOUT));
        return (QuestionsFragment) fragment(screen, QuestionsFragment.class);
    }

    private static Fragment fragment(Activity activity, Class<?> type) {
        for (Fragment each : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(each)) {
                return each;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
