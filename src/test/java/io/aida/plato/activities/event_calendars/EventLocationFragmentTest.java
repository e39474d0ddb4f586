/*
 * Checks the location screen reached from a calendar event row and from an agenda session row. The
 * first test scrolls the calendar list to "Room B", opens it, and checks the name, address, map
 * and marker texts with coordinates 52.5201, 13.4051. It then checks that tapping the map starts a
 * VIEW intent whose daddr carries those same coordinates. The second test rewrites session 1032's
 * location on the server before the app starts, so it has no coordinates, and expects the address
 * without any map. The two list helpers search the fragment tree depth first and return the first
 * fragment of the requested type that shows R.id.list.
 */
package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 56 from the app's start: an event row's location opens the map screen with the location's
 * name, address, map and marker, and the map opens directions; a session's location without
 * coordinates shows its name and address and no map.
 */
public class EventLocationFragmentTest extends AppTestCase {

    @Test
    public void eventLocationShowsMapAndMarkerAndMapOpensDirections() {
        Activity calendar = openFeature(startToHome("ann@example.com", "1234"), "209");
        // "Main Hall" showing means the events have loaded into the calendar list.
        assertTrue(app.waitFor(() -> list(calendar, EventCalendarFragment.class) != null
                && findText(list(calendar, EventCalendarFragment.class), "Main Hall") != null, TIMEOUT));
        RecyclerView events = list(calendar, EventCalendarFragment.class);
        // Brings the second row into place and idles so that layout settles before the text
        // search.
        events.scrollToPosition(1);
        app.idle();
        click(clickable(findText(events, "Room B")));
        Activity location = app.follow(TIMEOUT);
        assertTrue(location instanceof LocationModalActivity);
        // Waits on the marker text, then checks the name, address and map text once the screen has
        // filled in.
        assertTrue(app.waitFor(() -> showsText(location, "Marker at 52.5201, 13.4051"), TIMEOUT));
        assertTrue(showsText(location, "Room B\n1 Example Street, Example City\n"));
        assertTrue(showsText(location, "Map at 52.5201, 13.4051, zoom 16.0"));

        click(location.findViewById(R.id.map_container));
        // Robolectric records the started intent instead of launching it, so the test can inspect
        // it here.
        Intent directions = shadowOf(location).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The coordinates go into daddr as "lat,lng" with no space.
        assertEquals("http://maps.google.com/maps?daddr=52.5201,13.4051", directions.getDataString());
    }

    @Test
    public void sessionLocationWithoutCoordinatesShowsAddressOnly() throws Exception {
        // The new location has an id, name, title and address but no latitude or longitude; it is
        // set before the app starts, so the session list shows it.
        server.update("feature_selections/103/sessions", "1032", new JSONObject().put("location",
                new JSONObject().put("id", "504").put("name", "Annex").put("title", "Annex").put("address", "3 Side Road")));
        Activity home = openFeature(startToHome("ann@example.com", "1234"), "103");
        assertTrue(app.waitFor(() -> findText(list(home, io.aida.plato.activities.agenda.SessionsListFragment.class), "Annex") != null, TIMEOUT));
        click(clickable(findText(list(home, io.aida.plato.activities.agenda.SessionsListFragment.class), "Annex")));
        Activity location = app.follow(TIMEOUT);
        assertTrue(location instanceof LocationModalActivity);
        assertTrue(app.waitFor(() -> showsText(location, "Annex\n3 Side Road\n"), TIMEOUT));
        assertEquals(View.GONE, location.findViewById(R.id.map_container).getVisibility());
        // Checks the visible text as well as the container, so no map text is drawn anywhere on
        // the screen.
        assertTrue(!AppRunner.visibleText(location.getWindow().getDecorView()).contains("Map at"));
    }

    /** The list of the first shown fragment of that type in the activity. */
    private static RecyclerView list(Activity activity, Class<?> type) {
        // Top-level fragments are tried in order and the first match wins.
        for (Fragment each : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            RecyclerView found = list(each, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment fragment, Class<?> type) {
        // A fragment matches only if it has the type, its view exists and that view holds
        // R.id.list; otherwise its children are searched.
        if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().findViewById(R.id.list) != null) {
            return (RecyclerView) fragment.getView().findViewById(R.id.list);
        }
        // Children are searched only in added fragments, so fragments that are not attached are
        // skipped.
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                RecyclerView found = list(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches, which callers treat as "not loaded yet" inside waitFor.
        return null;
    }
}
