package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Job 43 (event calendar) from the app's start: the month calendar marks the days with events, a
 * picked date brings its events to the top, the filter narrows by category, a row opens the event.
 * Then the date and filter rules: only today's header says "Today", a later month lists its own
 * (no) events, location and category filters both apply, a row's category adds to the filter.
 */
public class EventCalendarFragmentTest extends AppTestCase {

    @Test
    public void calendarMarksEventDaysDateAndCategoryFilterNarrowAndRowOpensEvent() throws Exception {
        EventCalendarFragment calendar = openCalendar();

        View monthText = calendar.getView().findViewById(R.id.month_text);
        assertTrue(monthText.isShown());
        assertEquals(new SimpleDateFormat("MMM - y").format(new Date()), ((TextView) monthText).getText().toString());
        click(monthText);
        View month = calendar.getView().findViewById(R.id.calendar);
        assertTrue(month.isShown());
        Set<String> expected = new HashSet<>();
        expected.add(day("2091"));
        expected.add(day("2092"));
        assertEquals(expected, markedDays(month));

        click(dayView(month, day("2092")));
        click(calendar.getView().findViewById(R.id.calendar_apply));
        assertTrue(app.waitFor(() -> eventsText(calendar).startsWith("Startup pitches"), TIMEOUT));
        assertFalse(eventsText(calendar).contains("Welcome reception"));

        applyFilter(calendar, "Business");
        assertTrue(app.waitFor(() -> !eventsText(calendar).contains("Closing party"), TIMEOUT));
        assertTrue(eventsText(calendar).startsWith("Startup pitches"));
        assertEquals(1, list(calendar).getAdapter().getItemCount());

        click(clickable(findText(list(calendar), "Startup pitches")));
        Activity detail = app.follow(TIMEOUT);
        assertTrue(detail instanceof FeatureItemModalActivity);
        assertEquals("2092", detail.getIntent().getStringExtra("item_id"));
        assertTrue(app.waitFor(() -> showsText(detail, "#Business") && showsText(detail, "Startup pitches"), TIMEOUT));
    }

    @Test
    public void todayHeaderLaterMonthAndCombinedFilters() throws Exception {
        EventCalendarFragment calendar = openCalendar();
        RecyclerView list = list(calendar);
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        View todayHeader = headers.getHeaderView(list, 0);
        View tomorrowHeader = headers.getHeaderView(list, 1);
        assertEquals(View.VISIBLE, todayHeader.findViewById(R.id.today).getVisibility());
        assertEquals(View.GONE, tomorrowHeader.findViewById(R.id.today).getVisibility());

        // The next month lists only the events that start in it.
        assertTrue(calendar.getView().findViewById(R.id.next_month).isShown());
        click(calendar.getView().findViewById(R.id.next_month));
        String nextMonth = new SimpleDateFormat("MMM - y").format(calendar.selectedDate);
        assertTrue(app.waitFor(() -> nextMonth.equals(((TextView) calendar.getView().findViewById(R.id.month_text)).getText().toString()), TIMEOUT));
        assertEquals(startingIn(nextMonth), list(calendar).getAdapter().getItemCount());
        click(calendar.getView().findViewById(R.id.prev_month));
        assertTrue(app.waitFor(() -> eventsText(calendar).contains("Welcome reception"), TIMEOUT));

        // A row's "#tag" adds its category (Social) to the filter; Main Hall then keeps both.
        click(findText(list(calendar), "#reception"));
        assertTrue(app.waitFor(() -> !eventsText(calendar).contains("Startup pitches"), TIMEOUT));
        applyFilter(calendar, "Main Hall");
        assertEquals(2, list(calendar).getAdapter().getItemCount());
        assertTrue(eventsText(calendar).contains("Welcome reception"));
        // Business instead of Social, still at Main Hall: nothing.
        applyFilter(calendar, "Social", "Business");
        assertEquals(0, list(calendar).getAdapter().getItemCount());
    }

    /** How many of the server's events start in the month written "MMM - y". */
    private int startingIn(String month) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        int count = 0;
        for (org.json.JSONObject event : server.list("feature_selections/209/events")) {
            count += month.equals(new SimpleDateFormat("MMM - y").format(iso.parse(event.getString("start_time")))) ? 1 : 0;
        }
        return count;
    }

    /** From the start: logs in, Home's "More" group, the calendar's thumbnail; waits for events. */
    private EventCalendarFragment openCalendar() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "209");
        EventCalendarFragment calendar = fragment(modal, EventCalendarFragment.class);
        assertNotNull(calendar);
        EventCalendarFragment shown = calendar;
        assertTrue(app.waitFor(() -> shown.getView() != null && shown.getView().findViewById(R.id.list) != null
                && eventsText(shown).contains("Welcome reception"), TIMEOUT));
        return calendar;
    }

    /** Opens the filter panel, toggles the named category or location rows, and applies. */
    private void applyFilter(EventCalendarFragment calendar, String... names) {
        click(calendar.filterButton);
        assertTrue(app.waitFor(() -> findText(calendar.filterView, "Apply") != null, TIMEOUT));
        for (String name : names) {
            click(clickable(findText(calendar.filterView, name)));
        }
        click(findText(calendar.filterView, "Apply"));
        app.idleFor(1000);
    }

    private static RecyclerView list(EventCalendarFragment calendar) {
        return (RecyclerView) calendar.getView().findViewById(R.id.list);
    }

    private static String eventsText(EventCalendarFragment calendar) {
        return AppRunner.visibleText(list(calendar));
    }

    /** The shown days of the month views that carry the event dot. */
    private static Set<String> markedDays(View view) {
        Set<String> days = new HashSet<>();
        if (view.getVisibility() != View.VISIBLE) {
            return days;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), DotSpan.class).length > 0) {
                days.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                days.addAll(markedDays(((ViewGroup) view).getChildAt(i)));
            }
        }
        return days;
    }

    /** The marked day view with that day number. */
    private static View dayView(View month, String day) {
        if (month instanceof TextView && month.getVisibility() == View.VISIBLE && day.equals(((TextView) month).getText().toString())
                && ((TextView) month).getText() instanceof Spanned) {
            return month;
        }
        if (month instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) month).getChildCount(); i++) {
                View found = dayView(((ViewGroup) month).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The day of the month (device zone) on which the server's event starts. */
    private String day(String eventId) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date start = iso.parse(server.find("feature_selections/209/events", eventId).getString("start_time"));
        return new SimpleDateFormat("d").format(start);
    }
}
