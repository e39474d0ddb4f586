/*
 * Checks Home's first tab, the Info fragment. openInfo takes Home's pager, fetches page 0 from its
 * TabPagerAdapter and waits until the nested pager has an adapter and the venue text shows. The
 * first test reads the section text, waits for the cover image request, then clicks each contact
 * button and inspects the intent Robolectric recorded. The second test switches the nested pager
 * between its tabs.
 */
package io.aida.plato.activities.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import org.junit.Test;

/** Job 23: the Info tab, the first tab of Home, shows its cover, tabs and sections, and its actions. */
public class InfoFragmentTest extends AppTestCase {

    @Test
    public void infoTabShowsCoverSectionsAndFiresContactIntents() {
        Activity home = startToHome("ann@example.com", "1234");
        InfoFragment info = openInfo(home);
        String text = AppRunner.visibleText(info.getView());
        assertTrue(text, text.contains("About\nTravel\nWhen\nTwo days, from 9:00 each day.\nWhere\n"));
        // The image loads asynchronously; a positive request count shows the cover was fetched.
        assertTrue(app.waitFor(() -> server.requestCount("files/img/venue1.png") > 0, TIMEOUT));

        // clickFor asserts that a button is visible before clicking it, so a hidden button fails
        // here rather than later with a null intent.
        Intent dial = clickFor(home, info.callButton);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0100", dial.getData().toString());
        Intent mail = clickFor(home, info.emailButton);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // EXTRA_EMAIL holds a string array, hence assertArrayEquals.
        assertArrayEquals(new String[]{"info@sample-event.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent map = clickFor(home, info.locationButton);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map link passes the venue's latitude and longitude as daddr.
        assertEquals("http://maps.google.com/maps?daddr=52.52,13.405", map.getData().toString());
        Intent web = clickFor(home, info.webButton);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://sample-event.example", web.getData().toString());
    }

    /** Each tab of Info shows its sections when it is selected, and the first still does after the second. */
    @Test
    public void everyTabShowsItsSections() {
        InfoFragment info = openInfo(startToHome("ann@example.com", "1234"));
        TabPagerAdapter tabs = (TabPagerAdapter) info.pager.getAdapter();
        info.pager.setCurrentItem(1);
        assertTrue(app.waitFor(() -> AppRunner.visibleText(tabs.getFragment(1).getView())
                .contains("By train\nU2 to Example Square, then five minutes on foot.\n"), TIMEOUT));
        // After tab 1 has been shown, idleFor gives the pager a second to settle before the first
        // page's view is checked for its sections again.
        info.pager.setCurrentItem(0);
        app.idleFor(1000);
        assertTrue(AppRunner.visibleText(tabs.getFragment(0).getView()).contains("Where\nMain Hall, 1 Example Street.\n"));
    }

    /** Home's first tab, Info, once its first tab shows the venue. */
    private InfoFragment openInfo(Activity home) {
        ViewPager pager = home.findViewById(R.id.pager);
        InfoFragment info = (InfoFragment) ((TabPagerAdapter) pager.getAdapter()).getFragment(0);
        assertTrue(app.waitFor(() -> info.pager != null && info.pager.getAdapter() != null
                && AppRunner.visibleText(info.getView()).contains("Main Hall, 1 Example Street."), TIMEOUT));
        return info;
    }

    private Intent clickFor(Activity home, View button) {
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        // The fragment's buttons start activities through Home, so the intent is recorded on
        // Home's shadow; the result is null if nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }
}
