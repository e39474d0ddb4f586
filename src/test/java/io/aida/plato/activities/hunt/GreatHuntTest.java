/*
 * Opens hunt feature 214 and waits for the pager's adapter, then checks that the tab count and the
 * page count are both 3 and that each tab is titled "Task - n", numbered from 1. It selects the
 * third tab and checks that the pager follows and that that page's fragment carries its task id
 * argument.
 */
package io.aida.plato.activities.hunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import org.junit.Test;

/**
 * Job 55: the Great Hunt feature shows one tab per task of its hunt, titled by the task's number,
 * each page bound to its task.
 */
public class GreatHuntTest extends AppTestCase {

    @Test
    public void oneTabPerTask() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "214");
        GreatHuntFragment hunt = (GreatHuntFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(app.waitFor(() -> hunt.pager != null && hunt.pager.getAdapter() != null, TIMEOUT));
        TabLayout tabs = hunt.getView().findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, hunt.pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // i counts from zero and titles from one, so tab 0 reads "Task - 1".
            assertEquals("Task - " + (i + 1), tabs.getTabAt(i).getText().toString());
        }
        tabs.getTabAt(2).select();
        // The pager moves to the selected tab through queued work, so the test idles before
        // reading the current item.
        app.idle();
        assertEquals(2, hunt.pager.getCurrentItem());
        HuntTaskFragment task = (HuntTaskFragment) ((TabPagerAdapter) hunt.pager.getAdapter()).getFragment(2);
        // The page fragment's arguments carry the id of the task it is bound to.
        assertEquals("21413", task.getArguments().getString("hunt_task_id"));
    }
}
