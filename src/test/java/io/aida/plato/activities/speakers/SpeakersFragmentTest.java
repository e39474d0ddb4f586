/*
 * Checks the Speakers tab: showSpeakers signs in, opens the feature, takes the fourth tab's
 * fragment from the pager adapter and waits for two rows, and the tests then type into the search
 * field found inside the fragment's app bar. Results are read from the list's laid-out rows and
 * from the adapter count. Matching ignores case and surrounding spaces, looks at names only, and
 * clearing the text brings back the full list.
 */
package io.aida.plato.activities.speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import org.json.JSONObject;
import org.junit.Test;

/** Job 45: the Speakers tab lists the speakers, searches them by name and opens one. */
public class SpeakersFragmentTest extends AppTestCase {

    @Test
    public void speakersListSearchAndOpenOne() throws Exception {
        SpeakersFragment speakers = showSpeakers();
        assertTrue(AppRunner.visibleText(speakers.list).contains(
                "Bob Ray\nCTO\nCloudy Inc\nSpeaking at 9:00\nDev Patel\nDesigner\nDesign Works\nWorkshop at 14:00\n"));

        // Lowercase "dev" leaves one row; clicking it opens the user modal with that speaker's
        // JSON, id 14, in the "user" extra.
        search(speakers).setText("dev");
        app.idle();
        assertEquals(1, speakers.list.getChildCount());
        click(speakers.list.getChildAt(0));
        Activity person = app.follow(TIMEOUT);
        assertTrue(person instanceof UserModalActivity);
        assertEquals("14", new JSONObject(person.getIntent().getStringExtra("user")).getString("id"));
    }

    /** Search keeps the speakers whose name holds the text, in any case; no match leaves the list empty. */
    @Test
    public void searchMatchesNamesOnlyAndClearingRestoresEveryone() {
        SpeakersFragment speakers = showSpeakers();
        EditText field = search(speakers);
        field.setText("  RAY ");
        app.idle();
        assertEquals("Bob Ray\n", names(speakers));
        // This text matches a speaker's company but no name, so both the rows and the adapter end
        // up empty.
        field.setText("Cloudy");
        app.idle();
        assertEquals("", names(speakers));
        assertEquals(0, speakers.adapter.getItemCount());
        field.setText("");
        app.idle();
        assertEquals("Bob Ray\nDev Patel\n", names(speakers));
    }

    private SpeakersFragment showSpeakers() {
        Activity home = openFeature(startToHome("ann@example.com", "1234"), "104");
        ViewPager pager = home.findViewById(R.id.pager);
        // Index 3 is the fourth tab.
        SpeakersFragment speakers = (SpeakersFragment) ((TabPagerAdapter) pager.getAdapter()).getFragment(3);
        assertTrue(app.waitFor(() -> speakers.list != null && speakers.list.getChildCount() == 2, TIMEOUT));
        return speakers;
    }

    private static EditText search(SpeakersFragment speakers) {
        // The search field is the second child of the app bar's first child, so this lookup
        // depends on the layout's view order.
        ViewGroup bar = (ViewGroup) ((ViewGroup) speakers.getView().findViewById(R.id.appbarlayout)).getChildAt(0);
        return (EditText) bar.getChildAt(1);
    }

    private static String names(SpeakersFragment speakers) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < speakers.list.getChildCount(); i++) {
            // Concatenates each row's name text; each piece ends with a newline, as the expected
            // strings show.
            names.append(AppRunner.visibleText(speakers.list.getChildAt(i).findViewById(R.id.name)));
        }
        return names.toString();
    }
}
