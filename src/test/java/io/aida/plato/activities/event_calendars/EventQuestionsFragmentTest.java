package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 42 (event Q&A) from the app's start: after an RSVP, the event's Q&A card lists the event's
 * questions; a new question is posted and listed.
 */
public class EventQuestionsFragmentTest extends AppTestCase {

    private static final String QUESTIONS = "feature_selections/209/events/2092/event_questions";

    @Test
    public void questionsAreListedAndANewOneIsPosted() {
        Activity detail = openEvent("ann@example.com", "Startup pitches");
        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list("feature_selections/209/events/2092/rsvps").size() == 1, TIMEOUT));
        click(detail.findViewById(R.id.qanda_card));
        Activity screen = app.follow(TIMEOUT);
        assertTrue(screen instanceof EventQuestionsModalActivity);
        assertTrue(app.waitFor(() -> questions(screen) != null && questions(screen).questionsList != null
                && AppRunner.visibleText(questions(screen).questionsList).contains("How do I sign up to pitch?"), TIMEOUT));
        EventQuestionsFragment questions = questions(screen);
        assertTrue(AppRunner.visibleText(questions.questionsList).contains("Eve Stone"));

        questions.questionInput.setText("Who is pitching?");
        questions.questionInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(() -> server.list(QUESTIONS).size() == 2, TIMEOUT));
        boolean posted = false;
        for (JSONObject each : server.list(QUESTIONS)) {
            posted |= "Who is pitching?".equals(each.optString("title"));
        }
        assertTrue(posted);
        assertTrue(app.waitFor(() -> AppRunner.visibleText(questions.questionsList).contains("Who is pitching?"), TIMEOUT));
        assertEquals("", questions.questionInput.getText().toString());
    }

    private static EventQuestionsFragment questions(Activity screen) {
        for (Fragment each : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (each instanceof EventQuestionsFragment) {
                return (EventQuestionsFragment) each;
            }
        }
        return null;
    }

    /**
     * From the start, signed in: the calendar in Home's "More" group, the event's row; returns the
     * detail once it shows the event.
     */
    private Activity openEvent(String email, String title) {
        Activity home = startToHome(email, "1234");
        Activity modal = openFeature(home, "209");
        assertTrue(app.waitFor(() -> list(modal) != null && AppRunner.visibleText(list(modal)).contains("Welcome reception"), TIMEOUT));
        RecyclerView events = list(modal);
        for (int i = 0; find(events, title) == null && i < events.getAdapter().getItemCount(); i++) {
            events.scrollToPosition(i);
            app.idle();
        }
        View row = find(events, title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp) != null
                && AppRunner.visibleText(detail.findViewById(R.id.event_header)).contains(title), TIMEOUT));
        return detail;
    }

    private static RecyclerView list(Activity modal) {
        for (Fragment each : ((FragmentActivity) modal).getSupportFragmentManager().getFragments()) {
            if (each instanceof EventCalendarFragment && each.getView() != null) {
                return (RecyclerView) each.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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
