package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.activities.profile.MyCalendarModalActivity;
import io.aida.plato.app.R;

import org.junit.Test;

/**
 * Job 43 (my calendar) from the app's start: after RSVPs to a session and an event, and with the
 * accepted appointment with Bob that his profile brought in, the profile's "My calendar" lists
 * those three, by start time, and nothing the user did not RSVP.
 */
public class MyCalendarTest extends AppTestCase {

    @Test
    public void myCalendarListsRsvpsAndAppointments() {
        Activity home = startToHome("ann@example.com", "1234");

        openFeature(home, "103");
        Activity session = openRow(list(home, io.aida.plato.activities.agenda.SessionsListFragment.class, "Opening keynote"), "Opening keynote");
        assertTrue(app.waitFor(() -> session.findViewById(R.id.rsvp) != null && showsText(session, "Opening keynote"), TIMEOUT));
        click(session.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list("feature_selections/103/sessions/1031/rsvps").size() == 1, TIMEOUT));
        // The first speaker's profile (Bob) fetches the appointments between him and the user.
        RecyclerView speakers = (RecyclerView) session.findViewById(R.id.speakers_list);
        click(speakers.findViewHolderForAdapterPosition(0).itemView);
        Activity bob = app.follow(TIMEOUT);
        assertTrue(bob instanceof UserModalActivity);
        assertTrue(app.waitFor(() -> server.requests().toString().contains("/users/12/slot_requests"), TIMEOUT));
        app.idleFor(1000);

        Activity calendar = openFeature(home, "209");
        Activity event = openRow(list(calendar, EventCalendarFragment.class, "Startup pitches"), "Startup pitches");
        assertTrue(app.waitFor(() -> event.findViewById(R.id.rsvp) != null && showsText(event, "Startup pitches"), TIMEOUT));
        click(event.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list("feature_selections/209/events/2092/rsvps").size() == 1, TIMEOUT));

        openFeature(home, "105");
        assertTrue(app.waitFor(() -> home.findViewById(R.id.my_calendar_container) != null, TIMEOUT));
        click(home.findViewById(R.id.my_calendar_container));
        Activity mine = app.follow(TIMEOUT);
        assertTrue(mine instanceof MyCalendarModalActivity);
        RecyclerView rows = list(mine, EventCalendarFragment.class, "Startup pitches");
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("9:00 AM\n10:00 AM\nOpening keynote\nMain Hall\n"
                + "11:00 AM\n12:30 PM\nStartup pitches\nRoom B\n"
                + "1:00 PM\n1:30 PM\nBob Ray\nMeeting room 1\n", AppRunner.visibleText(rows));
    }

    /**
     * Waits until a fragment of that type in the activity lists rows, scrolls its list down to the
     * row that shows the text, and returns the list.
     */
    private RecyclerView list(Activity activity, Class<?> type, String text) {
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(app.waitFor(() -> (found[0] = list(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type)) != null, TIMEOUT));
        for (int i = 0; findText(found[0], text) == null && i < found[0].getAdapter().getItemCount(); i++) {
            found[0].scrollToPosition(i);
            app.idle();
        }
        assertTrue(findText(found[0], text) != null);
        return found[0];
    }

    private static RecyclerView list(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment each : fragments) {
            if (type.isInstance(each) && each.getView() != null && each.getView().findViewById(R.id.list) != null
                    && AppRunner.visibleText(each.getView().findViewById(R.id.list)).length() > 0) {
                return (RecyclerView) each.getView().findViewById(R.id.list);
            }
            if (each.isAdded()) {
                RecyclerView found = list(each.getChildFragmentManager().getFragments(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text and opens the screen it starts. */
    private Activity openRow(RecyclerView list, String text) {
        click(clickable(findText(list, text)));
        return app.follow(TIMEOUT);
    }
}
