/*
 * Exercises the author side of the app against the replacement server. It covers email-and-PIN
 * sign-in, the organisation list with its search and refresh, an organisation's admin grid, a
 * rejected PIN, an organisation whose config fails to load, and the author sheet on Home. signIn,
 * openLogin and fill take every login test from the login screen to the author home. holder, row
 * and titles read the list by scrolling each position into view first. The sheet test runs as an
 * ordinary user and counts first-page timeline requests to detect the refresh.
 */
package io.aida.plato.activities.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.activities.admin.AdminMenuViewHolder;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.activities.splash.ImageRotationActivity;
import io.aida.plato.app.R;
import io.aida.plato.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18: author mode. AppConfig.isAuthor() is false, so the splash never takes its author branch:
 * each test opens the author login with the intent that branch builds (level = the default level)
 * and goes on through the screens the app opens. The author sheet is driven on Home through its
 * preview button, which the app wires for everyone and shows only to authors.
 */
public class AuthorModeTest extends AppTestCase {

    @Test
    public void authorSignsInListsAppsAndOpensAnOrganisationsAdminGrid() throws Exception {
        AuthorHomeActivity home = signIn("author@example.com", "9999");
        // The saved token must equal the one the server holds for author 9001, so a successful
        // login stores the response's token in preferences.
        assertEquals(server.find("platform:authors", "9001").getString("auth_token"), AppPrefs.getAuthToken(home));
        assertEquals(Arrays.asList("Sample Organisation", "Demo Conference"), titles(home));
        assertTrue(showsText(home, "Live"));

        click(row(home, 0));
        Activity organisation = app.follow(TIMEOUT);
        assertTrue(organisation instanceof AuthorOrganisationActivity);
        Level level = organisation.getIntent().getParcelableExtra("level");
        // The organisation screen carries on with the default level the login was opened with.
        assertEquals(AppConfig.defaultLevel.getUrl(), level.getUrl());
        RecyclerView grid = organisation.findViewById(R.id.list);
        // The grid fills asynchronously and has no adapter until the config arrives, hence the
        // null check before counting.
        assertTrue(app.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, TIMEOUT));
        assertEquals("Notifications", ((AdminMenuViewHolder) holder(grid, 0)).title.getText().toString());
        assertEquals("Polls", ((AdminMenuViewHolder) holder(grid, 1)).title.getText().toString());
    }

    @Test
    public void appListSearchesByTitleAndRefreshesFromTheServer() throws Exception {
        AuthorHomeActivity home = signIn("author@example.com", "9999");
        EditText search = findField(home.findViewById(R.id.container));
        // Lower-case demo matches Demo Conference, so the filter ignores case; clearing the query
        // brings both rows back.
        search.setText("demo");
        // Runs the pending filtering before the titles are read.
        app.idle();
        assertEquals(Arrays.asList("Demo Conference"), titles(home));
        search.setText("");
        app.idle();
        assertEquals(2, home.adapter.getItemCount());

        server.updateConfig(new JSONObject().put("organisation", new JSONObject().put("title", "Renamed Event")));
        click(home.findViewById(R.id.refresh_btn));
        assertTrue(app.waitFor(() -> showsText(home, "Renamed Event"), TIMEOUT));
        // Two requests are the load after sign-in plus the refresh. The renamed title in the
        // changed config can only show if the refresh fetched again.
        assertEquals(2, server.requestCount("platform:authors/9001/organisations"));
    }

    @Test
    public void wrongPinKeepsTheAuthorOnTheLoginScreen() {
        Activity login = openLogin();
        fill(login, "author@example.com", "1111");
        assertTrue(app.waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        // A failed login must also hide the progress overlay, start no screen and store no token.
        assertEquals(View.GONE, login.findViewById(R.id.overlay).getVisibility());
        assertNull(app.nextStarted());
        assertNull(AppPrefs.getAuthToken(login));
    }

    @Test
    public void organisationWhoseConfigCannotBeLoadedShowsAnError() {
        AuthorHomeActivity home = signIn("author@example.com", "9999");
        click(row(home, 1));
        Activity organisation = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        // With the second organisation's config failing, the grid never gets an adapter.
        assertNull(((RecyclerView) organisation.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void sheetRefreshesTheTabAndSwitchesToPublishMode() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        openFeature(home, "102");
        // Waiting for exactly one first-page load sets the baseline that the refresh item must
        // raise to two.
        assertTrue(app.waitFor(() -> firstPages() == 1, TIMEOUT));
        JSONObject strings = server.config().getJSONObject("strings");

        BottomSheetLayout sheet = openSheet(home);
        // The expected labels come from the served config's strings, so the test follows whatever
        // text the server supplies.
        assertEquals(Arrays.asList(strings.getString("profile.labels.refresh"), strings.getString("profile.labels.listofapps"),
                strings.getString("profile.labels.switchtopublish")), items(sheet));
        pick(sheet, strings.getString("profile.labels.refresh"));
        // The sheet closes as soon as an item is picked, before the refresh it starts has reached
        // the server.
        assertFalse(sheet.isSheetShowing());
        assertTrue(app.waitFor(() -> firstPages() == 2, TIMEOUT));

        pick(openSheet(home), strings.getString("profile.labels.switchtopublish"));
        assertTrue(AppPrefs.isPublishMode(home));
        Intent restart = app.nextStarted();
        assertEquals(FirstTimeDownloadActivity.class.getName(), restart.getComponent().getClassName());
        // Only these two flags are masked in, so other flags on the intent do not matter; together
        // they make the restart replace the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Once publish mode is on, the same sheet offers the switch back to drafts.
        assertTrue(items(openSheet(home)).contains(strings.getString("profile.labels.switchtodrafts")));
        // the download screen runs again over the stored config and goes on to the intro images
        assertTrue(app.open(restart) instanceof FirstTimeDownloadActivity);
        assertTrue(app.follow(TIMEOUT) instanceof ImageRotationActivity);
    }

    /** Requests for the first page of the timeline (feature 102). */
    private long firstPages() {
        // Matches on the URL's ending across every recorded request, so each page-one load of
        // feature 102's timeline adds one, whatever the base URL.
        return server.requests().stream()
                .filter(r -> r.endsWith("/feature_selections/102/timeline_items/published.json?after=&before=&count=50")).count();
    }

    /** The author login as the splash's author branch opens it. */
    private Activity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorLoginActivity.class);
        new IntentBuilder(intent).put("level", AppConfig.defaultLevel).apply();
        return app.open(intent);
    }

    private void fill(Activity login, String email, String pin) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.pin)).setText(pin);
        click(login.findViewById(R.id.login));
    }

    private AuthorHomeActivity signIn(String email, String pin) {
        Activity login = openLogin();
        fill(login, email, pin);
        AuthorHomeActivity home = (AuthorHomeActivity) app.follow(TIMEOUT);
        assertTrue(login.isFinishing());
        // The list loads after the screen opens, so the helpers that read rows must not see an
        // empty adapter.
        assertTrue(app.waitFor(() -> home.adapter != null && home.adapter.getItemCount() > 0, TIMEOUT));
        return home;
    }

    private List<String> titles(AuthorHomeActivity home) {
        RecyclerView list = home.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        // Reads every adapter position, not just the visible ones; holder scrolls each into view
        // first.
        for (int i = 0; i < home.adapter.getItemCount(); i++) {
            titles.add(((OrganisationViewHolder) holder(list, i)).titleView.getText().toString());
        }
        return titles;
    }

    private View row(AuthorHomeActivity home, int position) {
        return holder(home.findViewById(R.id.list), position).itemView;
    }

    private RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // the list is scrolled and laid out first.
        list.scrollToPosition(position);
        app.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the preview button (wired for everyone, shown to authors only); returns the sheet. */
    private BottomSheetLayout openSheet(Activity screen) {
        click(screen.findViewById(R.id.preview_button));
        BottomSheetLayout sheet = screen.findViewById(R.id.bottomsheet);
        assertTrue(sheet.isSheetShowing());
        return sheet;
    }

    private List<String> items(BottomSheetLayout sheet) {
        ListView list = find(sheet.getSheetView(), ListView.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, so every label is
            // read whether or not it is on screen.
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return titles;
    }

    private static EditText findField(View root) {
        return find(root, EditText.class);
    }
}
