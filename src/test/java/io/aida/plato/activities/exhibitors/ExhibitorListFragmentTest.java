/*
 * Drives the exhibitor screens through the running app. Each list test signs in, opens feature 204
 * and waits for the list fragment to lay out its rows before acting on it. Typing into the search
 * field and idling the looper applies the filter, and the rows are then read back, either as full
 * visible text or as row titles. Opening a row follows the started activity and checks its detail
 * text and the dial intent from its phone card. The categories test builds that screen's intent
 * itself, reusing the level extra from Home.
 */
package io.aida.plato.activities.exhibitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 36: the Exhibitors feature lists, searches and opens its exhibitors; the categories screen
 * lists the exhibitor categories.
 */
public class ExhibitorListFragmentTest extends AppTestCase {

    @Test
    public void exhibitorsListSearchAndOpenOne() {
        ExhibitorListFragment exhibitors = showExhibitors();
        // Each row's visible text has newline-ended lines and a "|" after it, so this string pins
        // both the order and the content of the two rows.
        assertEquals("Design Works\nHall 1\nA-02\n|Acme Labs\nHall 2\nB-14\n|", rows(exhibitors));

        search(exhibitors).setText("hardware");
        // Idling lets the text watcher's filtering run before the rows are read; without it the
        // list would still hold both rows.
        app.idle();
        assertEquals("Acme Labs\nHall 2\nB-14\n|", rows(exhibitors));
        // Only one row is left after the search, so child 0 is the match.
        click(exhibitors.list.getChildAt(0));
        Activity exhibitor = app.follow(TIMEOUT);
        assertTrue(exhibitor instanceof ExhibitorModalActivity);
        // The description arrives asynchronously, so the test waits for it first; the checks below
        // then read a filled screen.
        assertTrue(app.waitFor(() -> showsText(exhibitor, "We build things."), TIMEOUT));
        assertTrue(showsText(exhibitor, "Acme Labs\nHall 2\nB-14\nHardware, Software\n"));
        assertTrue(showsText(exhibitor, "Ann Lee\n") && showsText(exhibitor, "1 Main Street\n"));
        click(exhibitor.findViewById(R.id.phone_card));
        // Robolectric records the activity the phone card starts instead of launching a dialer, so
        // the intent can be inspected here.
        Intent dial = shadowOf(exhibitor).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0300", dial.getDataString());
    }

    /** The categories screen (nothing in the app starts it) syncs the categories, then lists the stored ones. */
    @Test
    public void categoriesScreenListsTheCategories() {
        Activity home = startToHome("ann@example.com", "1234");
        // The level extra is copied from Home's intent so the categories screen works on the same
        // level; feature_id selects feature 204.
        Intent intent = new Intent(home, ExhibitorCategoriesModalActivity.class)
                .putExtra("level", (Parcelable) home.getIntent().getParcelableExtra("level")).putExtra("feature_id", "204");
        app.open(intent);
        // The first open syncs and confirms with a toast, and exactly one request for the
        // published categories is made.
        assertTrue(app.waitFor(() -> "Exhibitor Categories saved".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals(1, server.requestCount("feature_selections/204/exhibitor_categories/published"));

        // A second open lists what the first open stored.
        Activity categories = app.open(intent);
        assertTrue(app.waitFor(() -> showsText(categories, "Categories\nHardware\nSoftware\n"), TIMEOUT));
    }

    /** Search matches name, hall, stall or category, in any case; no match shows an empty list; clearing restores it. */
    @Test
    public void searchMatchesNameHallStallAndCategory() {
        ExhibitorListFragment exhibitors = showExhibitors();
        EditText field = search(exhibitors);
        // Each pair is a query and the expected titles joined in list order; an empty expectation
        // means no rows, and the final empty query must bring both back.
        String[][] cases = {{"DESIGN", "Design Works"}, {"hall 2", "Acme Labs"}, {"a-02", "Design Works"},
                {"software", "Design WorksAcme Labs"}, {"zzz", ""}, {"", "Design WorksAcme Labs"}};
        for (String[] each : cases) {
            field.setText(each[0]);
            app.idle();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < exhibitors.list.getChildCount(); i++) {
                // Titles are read from the view holders, so only names and not hall or stall text
                // enter the comparison.
                names.append(((ExhibitorViewHolder) exhibitors.list.getChildViewHolder(exhibitors.list.getChildAt(i))).title.getText());
            }
            // The query is the assertion message, so a failure names its case.
            assertEquals(each[0], each[1], names.toString());
        }
    }

    /**
     * Waits for exactly two laid-out rows, so callers start from the full, unfiltered list.
     */
    private ExhibitorListFragment showExhibitors() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "204");
        ExhibitorListFragment exhibitors = (ExhibitorListFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(app.waitFor(() -> exhibitors.list != null && exhibitors.list.getChildCount() == 2, TIMEOUT));
        return exhibitors;
    }

    private static EditText search(ExhibitorListFragment exhibitors) {
        // The field is found by position: the app bar layout's first child, then that child's
        // second child; a layout change there breaks this cast.
        ViewGroup bar = (ViewGroup) ((ViewGroup) exhibitors.getView().findViewById(R.id.appbarlayout)).getChildAt(0);
        return (EditText) bar.getChildAt(1);
    }

    /**
     * Appends "|" after each child's visible text; an empty list gives "".
     */
    private static String rows(ExhibitorListFragment exhibitors) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < exhibitors.list.getChildCount(); i++) {
            rows.append(AppRunner.visibleText(exhibitors.list.getChildAt(i))).append('|');
        }
        return rows.toString();
    }
}
