/*
 * Drives an event's detail screen from the app's start and checks the RSVP, rating and
 * cancellation against the fake server's records and the RSVP stored on the device. Each test
 * opens "Startup pitches" (event 2092 of feature 209), taps a control, and then polls the server
 * list before it checks any view. The other two tests cover a calendar whose config turns ratings
 * off and a guest with no login. The rsvp helper reads the stored RSVP back through
 * EventRsvpRepository, so the view checks and the stored state are asserted side by side.
 */
package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.app.R;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.data.EventRsvpRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 44 from the app's start: an event opened from the calendar is RSVP'd (sent, stored, notes,
 * Q&A and rating shown), rated, and its RSVP cancelled (sent, stored, actions hidden again); a
 * guest's RSVP gets the login alert and sends nothing.
 */
public class EventFragmentTest extends AppTestCase {

    /**
     * Server path of event 2092's RSVPs; the cancel check reads entry 0 again, so a cancellation
     * is expected to change that same record's status from "yes" to "no".
     */
    private static final String RSVPS = "feature_selections/209/events/2092/rsvps";

    @Test
    public void rsvpRateAndCancel() throws Exception {
        Activity detail = openEvent("ann@example.com", "Startup pitches");
        // Before any RSVP the actions and the rating are hidden; the later checks depend on this
        // starting state.
        assertEquals(View.GONE, detail.findViewById(R.id.event_actions).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rating_container).getVisibility());

        click(detail.findViewById(R.id.rsvp));
        // Polls up to TIMEOUT because the RSVP is sent asynchronously; reading the list straight
        // after the click could still see it empty.
        assertTrue(app.waitFor(() -> server.list(RSVPS).size() == 1, TIMEOUT));
        assertEquals("yes", server.list(RSVPS).get(0).getString("status"));
        assertTrue(rsvp(detail).isAttending());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp_badge).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.event_actions).getVisibility());

        // The 3f given here is stored as the string "3.0", as the check on the saved rating shows.
        rate((RatingBar) detail.findViewById(R.id.rating), 3f, "/events/2092/event_ratings");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rating_submit_container).getVisibility());
        ((EditText) detail.findViewById(R.id.feedback_edit)).setText("Good pitches");
        click(detail.findViewById(R.id.rating_ok));
        String ratings = "feature_selections/209/events/2092/event_ratings";
        // The isEmpty guard keeps get(0) from throwing while no rating has arrived yet; optString
        // yields "" for a missing feedback field, so the wait continues until the text is there.
        assertTrue(app.waitFor(() -> "Good pitches".equals(server.list(ratings).isEmpty() ? null
                : server.list(ratings).get(0).optString("feedback")), TIMEOUT));
        JSONObject rating = server.list(ratings).get(0);
        assertEquals("3.0", rating.getString("rating"));
        assertEquals("2092", rating.getString("event_id"));

        click(detail.findViewById(R.id.rsvp_badge));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> "no".equals(server.list(RSVPS).get(0).optString("status")), TIMEOUT));
        // After the cancel the repository still returns an RSVP, now not attending, unlike the
        // guest case where find gives null.
        assertTrue(!rsvp(detail).isAttending());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rsvp).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.event_actions).getVisibility());
    }

    @Test
    public void rsvpShowsNoRatingWhereTheCalendarAllowsNone() throws Exception {
        // Walks every tab's child features and sets allow_ratings to false on each entry with id
        // 209; tabs without a "features" array are skipped by the null check in the inner loop.
        JSONArray tabs = server.config().getJSONArray("features");
        for (int tab = 0; tab < tabs.length(); tab++) {
            JSONArray children = tabs.getJSONObject(tab).optJSONArray("features");
            for (int c = 0; children != null && c < children.length(); c++) {
                if ("209".equals(children.getJSONObject(c).getString("id"))) {
                    children.getJSONObject(c).getJSONObject("settings").put("allow_ratings", false);
                }
            }
        }
        // The edited features are pushed before the app starts, so the opened event reads settings
        // with ratings off.
        server.updateConfig(new JSONObject().put("features", tabs));
        Activity detail = openEvent("ann@example.com", "Startup pitches");

        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp_badge).getVisibility() == View.VISIBLE, TIMEOUT));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.event_actions).getVisibility());
        // With ratings off, an RSVP still shows the actions but the rating container stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rating_container).getVisibility());
    }

    @Test
    public void guestRsvpShowsLoginAlertAndSendsNothing() {
        // A null user opens the event as a guest.
        Activity detail = openEvent(null, "Startup pitches");

        click(detail.findViewById(R.id.rsvp));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idles a second so that any request the tap might send has time to arrive before the
        // empty-list check.
        app.idleFor(1000);
        assertTrue(server.list(RSVPS).isEmpty());
        assertNull(rsvp(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.event_actions).getVisibility());
    }

    private static EventRsvp rsvp(Activity detail) {
        // The repository is keyed by feature id and the Level taken from the detail screen's
        // "level" extra, and is then searched for event 2092.
        Level level = detail.getIntent().getParcelableExtra("level");
        return new EventRsvpRepository(detail, "209", level).find("2092");
    }
}
