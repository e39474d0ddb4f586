package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.app.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Job 40 from the app's start: the Home tab "Agenda" shows one tab per session date, the filter
 * panel narrows the sessions by track and location, and a row opens the session. Then the filter
 * rules: location and track filters both apply (and), every date tab follows them, the panel
 * reopens with the applied choice, and clearing brings every session back.
 */
public class AgendaFragmentTest extends AppTestCase {

    @Test
    public void agendaShowsDateTabsFilterNarrowsByTrackAndRowOpensSession() throws Exception {
        AgendaFragment agenda = openAgenda();

        assertEquals(2, agenda.tabs.getTabCount());
        assertEquals(title("1031"), agenda.tabs.getTabAt(0).getText().toString());
        assertEquals(title("1033"), agenda.tabs.getTabAt(1).getText().toString());
        String today = pageText(agenda, 0);
        assertTrue(today, today.contains("Opening keynote") && today.contains("Designing for everyone"));
        assertFalse(today, today.contains("Cloud at scale"));

        applyFilter(agenda, "Design");
        assertEquals("Designing for everyone\n2:00 PM - 3:30 PM\nRoom B\n", pageText(agenda, 0));

        click(clickable(findText(page(agenda, 0).getView(), "Designing for everyone")));
        Activity detail = app.follow(TIMEOUT);
        assertTrue(detail instanceof FeatureItemModalActivity);
        assertEquals("1032", detail.getIntent().getStringExtra("item_id"));
        assertTrue(app.waitFor(() -> showsText(detail, "2:00 PM - 3:30 PM"), TIMEOUT));
        assertTrue(showsText(detail, "Designing for everyone"));
    }

    @Test
    public void trackAndLocationFiltersCombineOnEveryDateAndClearRestoresAll() throws Exception {
        AgendaFragment agenda = openAgenda();

        applyFilter(agenda, "Main Hall");
        assertEquals("Opening keynote\n9:00 AM - 10:00 AM\nMain Hall\n", pageText(agenda, 0));
        agenda.pager.setCurrentItem(1);
        app.waitFor(() -> pageText(agenda, 1).contains("Cloud at scale"), TIMEOUT);
        assertEquals("Cloud at scale\n9:30 AM - 10:30 AM\nMain Hall\n", pageText(agenda, 1));
        agenda.pager.setCurrentItem(0);

        // The panel opens again with Main Hall chosen; adding the Design track leaves no session.
        applyFilter(agenda, "Design");
        assertEquals("", pageText(agenda, 0));
        assertEquals("", pageText(agenda, 1));

        click(filterFab(agenda));
        app.waitFor(() -> findText(agenda.filterView, "Apply") != null, TIMEOUT);
        View panel = agenda.filterView;
        assertEquals(View.VISIBLE, ((View) findText(panel, "Main Hall").getParent()).findViewById(R.id.selected).getVisibility());
        click(panel.findViewById(R.id.filter_btn));
        assertEquals(View.INVISIBLE, ((View) findText(panel, "Main Hall").getParent()).findViewById(R.id.selected).getVisibility());
        click(findText(panel, "Apply"));
        String all = pageText(agenda, 0);
        assertTrue(all, all.contains("Opening keynote") && all.contains("Designing for everyone"));
        assertEquals(View.GONE, agenda.filterView.getVisibility());
    }

    /** From the start: logs in, opens Home and its Agenda tab, and waits for the sessions. */
    private AgendaFragment openAgenda() {
        Activity home = openFeature(startToHome("ann@example.com", "1234"), "103");
        AgendaFragment agenda = fragment(home, AgendaFragment.class);
        assertNotNull(agenda);
        final AgendaFragment shown = agenda;
        assertTrue(app.waitFor(() -> shown.tabs != null && shown.tabs.getTabCount() > 0
                && pageText(shown, 0).contains("Opening keynote"), TIMEOUT));
        return agenda;
    }

    /** Opens the filter panel, toggles the named track or location rows, and applies. */
    private void applyFilter(AgendaFragment agenda, String... names) {
        click(filterFab(agenda));
        assertTrue(app.waitFor(() -> findText(agenda.filterView, names[0]) != null, TIMEOUT));
        for (String name : names) {
            click(clickable(findText(agenda.filterView, name)));
        }
        click(findText(agenda.filterView, "Apply"));
        app.idleFor(1000);
    }

    /** The agenda's own filter button (the open panel holds another one with the same id). */
    private static View filterFab(AgendaFragment agenda) {
        ViewGroup root = (ViewGroup) agenda.filterView.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.filter_btn) {
                return root.getChildAt(i);
            }
        }
        return null;
    }

    private SessionsListFragment page(AgendaFragment agenda, int index) {
        return (SessionsListFragment) ((io.aida.plato.components.fragments.TabPagerAdapter) agenda.pager.getAdapter()).getFragment(index);
    }

    /** The rows that one date tab lists. */
    private String pageText(AgendaFragment agenda, int index) {
        SessionsListFragment page = page(agenda, index);
        return page.list == null ? "" : AppRunner.visibleText(page.list);
    }

    /** A date tab's title for the day the server's session starts on, in the device's zone. */
    private String title(String sessionId) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String start = server.find("feature_selections/103/sessions", sessionId).getString("start_time");
        return new SimpleDateFormat("EEE, d MMM").format(iso.parse(start));
    }
}
