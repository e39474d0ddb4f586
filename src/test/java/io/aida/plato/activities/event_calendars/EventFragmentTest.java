package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.app.R;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.data.EventRsvpRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 44 from the app's start: an event opened from the calendar is RSVP'd (sent, stored, notes,
 * Q&A and rating shown), rated, and its RSVP cancelled (sent, stored, actions hidden again); a
 * guest's RSVP gets the login alert and sends nothing.
 */
public class EventFragmentTest extends AppTestCase {

    private static final String RSVPS = "feature_selections/209/events/2092/rsvps";

    @Test
    public void rsvpRateAndCancel() throws Exception {
        Activity detail = openEvent("ann@example.com", "Startup pitches");
        assertEquals(View.GONE, detail.findViewById(R.id.event_actions).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rating_container).getVisibility());

        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list(RSVPS).size() == 1, TIMEOUT));
        assertEquals("yes", server.list(RSVPS).get(0).getString("status"));
        assertTrue(rsvp(detail).isAttending());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp_badge).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.event_actions).getVisibility());

        rate((RatingBar) detail.findViewById(R.id.rating), 3f);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rating_submit_container).getVisibility());
        ((EditText) detail.findViewById(R.id.feedback_edit)).setText("Good pitches");
        click(detail.findViewById(R.id.rating_ok));
        String ratings = "feature_selections/209/events/2092/event_ratings";
        assertTrue(app.waitFor(() -> "Good pitches".equals(server.list(ratings).isEmpty() ? null
                : server.list(ratings).get(0).optString("feedback")), TIMEOUT));
        JSONObject rating = server.list(ratings).get(0);
        assertEquals("3.0", rating.getString("rating"));
        assertEquals("2092", rating.getString("event_id"));

        click(detail.findViewById(R.id.rsvp_badge));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> "no".equals(server.list(RSVPS).get(0).optString("status")), TIMEOUT));
        assertTrue(!rsvp(detail).isAttending());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.event_actions).getVisibility());
    }

    @Test
    public void guestRsvpShowsLoginAlertAndSendsNothing() {
        Activity detail = openEvent(null, "Startup pitches");

        click(detail.findViewById(R.id.rsvp));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.idleFor(1000);
        assertTrue(server.list(RSVPS).isEmpty());
        assertNull(rsvp(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.event_actions).getVisibility());
    }

    /**
     * Moves the stars with the arrow key, as a user does; each change of the user's is sent at
     * once, so each is let reach the server before the next (they would race otherwise).
     */
    private void rate(RatingBar bar, float stars) {
        while (bar.getRating() < stars) {
            int sent = sent("/events/2092/event_ratings");
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertTrue(app.waitFor(() -> sent("/events/2092/event_ratings") > sent, TIMEOUT));
        }
    }

    private int sent(String path) {
        int count = 0;
        for (String request : server.requests()) {
            count += request.contains(path) ? 1 : 0;
        }
        return count;
    }

    private static EventRsvp rsvp(Activity detail) {
        Level level = detail.getIntent().getParcelableExtra("level");
        return new EventRsvpRepository(detail, "209", level).find("2092");
    }

    /**
     * From the start (signed in, or a guest through "skip" when email is null): the calendar in
     * Home's "More" group, the event's row; returns the detail once it shows the event.
     */
    private Activity openEvent(String email, String title) {
        Activity home;
        if (email != null) {
            home = startToHome(email, "1234");
        } else {
            click(startToLogin().findViewById(R.id.skip_login));
            home = app.follow(TIMEOUT);
        }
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
