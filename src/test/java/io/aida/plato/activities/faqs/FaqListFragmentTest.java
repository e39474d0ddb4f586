/*
 * Opens FAQ feature 201 after sign-in, waits for two laid-out rows and checks their text, then
 * clicks each row: the first starts nothing, while the second opens FaqModalActivity, whose text
 * shows that entry's sections.
 */
package io.aida.plato.activities.faqs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.junit.Test;

/** Job 33: the FAQs feature lists its FAQs; one with sections opens them in FaqModalActivity. */
public class FaqListFragmentTest extends AppTestCase {

    @Test
    public void faqsListAndOpenTheTabWithSections() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "201");
        FaqListFragment faqs = (FaqListFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // recyclerView stays null until the fragment's view exists, so it is checked before its
        // children are counted.
        assertTrue(app.waitFor(() -> faqs.recyclerView != null && faqs.recyclerView.getChildCount() == 2, TIMEOUT));
        assertTrue(AppRunner.visibleText(faqs.getView()).contains(
                "Where is the venue?\nMain Hall, 1 Example Street, Example City.\nIs there Wi-Fi?\nYes.\n"));

        click(faqs.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        // nextStarted returns null when the click started no activity.
        assertNull("a FAQ without sections opens nothing", app.nextStarted());
        click(faqs.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        Activity tab = app.follow(TIMEOUT);
        assertTrue(tab instanceof FaqModalActivity);
        // The sections load after the activity starts, so the test waits instead of checking once.
        assertTrue(app.waitFor(() -> showsText(tab, "Is there Wi-Fi?\nNetwork\nSampleEvent\nPassword\nwelcome2024\n"), TIMEOUT));
    }
}
