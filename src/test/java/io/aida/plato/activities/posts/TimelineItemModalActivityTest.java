/*
 * Opens two timeline cards in turn. The notification at position 1 launches the feature item modal
 * for item 1032 of feature 103, checked only through the started intent. The post at position 2
 * opens the timeline item modal, whose text, author, like count and comment count are read from
 * its views.
 */
package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.app.R;

import org.junit.Test;

/** Job 28: a timeline card opens its item view (a notification opens what it points at). */
public class TimelineItemModalActivityTest extends AppTestCase {

    @Test
    public void postCardOpensTheFullPostAndNotificationItsTarget() {
        Activity home = startToHome("ann@example.com", "1234");
        RecyclerView timeline = openTimeline(home);

        click(card(timeline, 1).itemView);
        // The intent is read without opening its activity, so only its target class and extras are
        // checked here.
        Intent target = app.nextStarted();
        assertEquals(FeatureItemModalActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("103", target.getStringExtra("feature_id"));
        assertEquals("1032", target.getStringExtra("item_id"));

        click(card(timeline, 2).itemView);
        Activity item = app.follow(TIMEOUT);
        assertTrue(item instanceof TimelineItemModalActivity);
        assertTrue(showsText(item, "Great keynote this morning!"));
        assertTrue(showsText(item, "Bob Ray"));
        assertEquals("1", ((TextView) item.findViewById(R.id.like_count)).getText().toString());
        assertEquals("1", ((TextView) item.findViewById(R.id.comments_count)).getText().toString());
    }
}
