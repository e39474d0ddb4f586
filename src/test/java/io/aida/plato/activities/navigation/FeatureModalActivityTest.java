/*
 * Starts from Home after login and opens feature 205 through openFeature, then checks the modal's
 * feature_id extra, its title and the PollsFragment it hosts. It then waits for the poll list to
 * fill and taps its first row. Finally it checks that the item modal carries the same feature id,
 * the first poll's item id and a PollFragment.
 */
package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.poll.PollFragment;
import io.aida.plato.activities.poll.PollsFragment;
import io.aida.plato.app.R;

import org.junit.Test;

/**
 * Job 17: a thumbnail of Home's feature group tab opens that feature in FeatureModalActivity, and
 * an item of its list opens FeatureItemModalActivity with the item's detail fragment.
 */
public class FeatureModalActivityTest extends AppTestCase {

    @Test
    public void groupThumbnailOpensTheFeatureAndAListItemOpensTheItem() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "205");
        assertTrue(modal instanceof FeatureModalActivity);
        assertEquals("205", modal.getIntent().getStringExtra("feature_id"));
        assertEquals("Polls", ((TextView) modal.findViewById(R.id.title)).getText().toString());
        assertTrue(((FeatureModalActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PollsFragment);

        // A one-element array lets the lambda passed to waitFor store the list it finds, since a
        // lambda cannot assign a local variable.
        RecyclerView[] polls = new RecyclerView[1];
        assertTrue(app.waitFor(() -> (polls[0] = (RecyclerView) modal.findViewById(R.id.list)) != null
                && polls[0].getChildCount() > 0, TIMEOUT));
        // Position 0 of the list must correspond to item 2501 in the served data.
        click(polls[0].findViewHolderForAdapterPosition(0).itemView);
        Activity item = app.follow(TIMEOUT);
        assertTrue(item instanceof FeatureItemModalActivity);
        assertEquals("205", item.getIntent().getStringExtra("feature_id"));
        assertEquals("2501", item.getIntent().getStringExtra("item_id"));
        assertTrue(((FeatureItemModalActivity) item).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PollFragment);
    }
}
