/*
 * Opens feature 203 from the home screen as a signed-in user and finds the sponsor list fragment
 * in the modal's fragment_container. It then checks the rows, their category headers drawn by the
 * list's decoration, the sponsor's detail screen and its dial action.
 */
package io.aida.plato.activities.sponsors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.junit.Test;

/** Job 35: the Sponsors feature lists the sponsors under their category headers and opens one. */
public class SponsorListFragmentTest extends AppTestCase {

    @Test
    public void sponsorsListByCategoryAndOpenOne() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "203");
        SponsorListFragment sponsors = (SponsorListFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The list fills asynchronously, so the test polls until the recycler exists and has
        // exactly two rows, one sponsor under each category.
        assertTrue(app.waitFor(() -> sponsors.recyclerView != null && sponsors.recyclerView.getChildCount() == 2, TIMEOUT));
        assertEquals("Gold sponsors", header(sponsors, 0));
        // visibleText ends each visible text with a newline, so a row that shows only a name reads
        // as the name plus one newline.
        assertEquals("Acme Labs\n", AppRunner.visibleText(sponsors.recyclerView.getChildAt(0)));
        assertEquals("Silver sponsors", header(sponsors, 1));
        assertEquals("Cloudy Inc\n", AppRunner.visibleText(sponsors.recyclerView.getChildAt(1)));

        click(sponsors.recyclerView.getChildAt(0));
        Activity sponsor = app.follow(TIMEOUT);
        assertTrue(sponsor instanceof SponsorModalActivity);
        // The description arrives after the screen opens, so it is waited for before the contact
        // block is checked.
        assertTrue(app.waitFor(() -> showsText(sponsor, "We build things."), TIMEOUT));
        assertTrue(showsText(sponsor, "Acme Labs\nPhone\n+1 555 0200\nEmail\nhello@acme.example\nWeb\nhttps://acme.example\n"));
        // The phone card fires ACTION_DIAL with a tel: URI made from the number as shown, spaces
        // included.
        click(sponsor.findViewById(R.id.phone_card));
        Intent dial = shadowOf(sponsor).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0200", dial.getDataString());
    }

    /**
     * Headers are not rows of the recycler. The decoration builds the header view for a position,
     * and the test reads that view's title directly.
     */
    private static String header(SponsorListFragment sponsors, int position) {
        return ((TextView) sponsors.decoration.getHeaderView(sponsors.recyclerView, position)
                .findViewById(R.id.title)).getText().toString();
    }
}
