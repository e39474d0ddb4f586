/*
 * Exercises the presentations feature through the UI and the stub server; each test starts from
 * openRoadmap, which signs in, opens the feature and opens the list's second card after asserting
 * its title. The first test follows one deck through like, unlike, a comment and the slide player;
 * the second checks the player at its first and last slide and opening it from a slide card. State
 * is read from fragment fields, the activities' visible text and the server's records, and each
 * asynchronous load is waited for before asserting.
 */
package io.aida.plato.activities.slideshows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Job 62: the Presentations feature lists its slideshows; one opens, is liked, unliked and
 * commented, and its slides (images and a YouTube video) move next and back. Then the slide
 * navigation rules: no step back from the first slide, "Finish" on the last one closes the show,
 * a slide card starts the show at that slide, and leaving a video slide releases its player.
 */
public class PresentationsTest extends AppTestCase {

    @Test
    public void presentationOpensIsLikedCommentedAndItsSlidesMoveNextAndBack() {
        SlideshowDetailFragment detail = openRoadmap();
        Activity deck = detail.getActivity();
        assertTrue(showsText(deck, "Where we are going\n3 SLIDES\n"));

        // Each tap toggles: the first raises the count from 2 to 3 and records user 11's like on
        // the server, the second brings it back to 2.
        click(detail.likeButton);
        assertTrue(app.waitFor(() -> "3".equals(count(detail, R.id.like_count)), TIMEOUT));
        assertTrue(server.likes("slideshows", "2181", "11"));
        click(detail.likeButton);
        assertTrue(app.waitFor(() -> "2".equals(count(detail, R.id.like_count)), TIMEOUT));
        assertFalse(server.likes("slideshows", "2181", "11"));
        // Unlike goes to its own endpoint, hit exactly once.
        assertEquals(1, server.requestCount("slideshows/2181/unlike"));

        click(deck.findViewById(R.id.comment));
        Activity comments = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> comments.findViewById(R.id.comment_edit) != null, TIMEOUT));
        EditText edit = comments.findViewById(R.id.comment_edit);
        edit.setText("Clear roadmap");
        // The Done editor action sends the comment; the field is cleared and the text appears once
        // the post has gone through.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(() -> edit.length() == 0 && showsText(comments, "Clear roadmap"), TIMEOUT));
        // The first stored comment is this one, and it carries the signed-in user's id.
        JSONObject comment = server.list("slideshows/2181/comments").get(0);
        assertEquals("11", comment.optString("user_id"));
        app.back();
        // Checked straight after returning, with no wait.
        assertEquals("1", count(detail, R.id.comments_count));

        click(deck.findViewById(R.id.start_container));
        Activity slides = app.follow(TIMEOUT);
        assertTrue(slides instanceof SlidesModalActivity);
        // The player starts at slide 1 of 3, and its button reads Next until the last slide.
        assertTrue(app.waitFor(() -> showsText(slides, "1 of 3\nThe agenda\nNext\n"), TIMEOUT));
        click(slides.findViewById(R.id.next_container));
        // The video slide's player reports its state as visible text, here playing.
        assertTrue(app.waitFor(() -> showsText(slides, "2 of 3\nYouTube video dQw4w9WgXcQ: playing\nA short video\nNext\n"), TIMEOUT));
        click(slides.findViewById(R.id.next_container));
        // No wait here: moving to an image slide updates at once, and the last slide's button
        // reads Finish.
        assertTrue(showsText(slides, "3 of 3\nQuestions?\nFinish\n"));
        click(slides.findViewById(R.id.previous_container));
        // Going back to the video slide shows its player playing again.
        assertTrue(app.waitFor(() -> showsText(slides, "2 of 3\nYouTube video dQw4w9WgXcQ: playing\n"), TIMEOUT));
    }

    @Test
    public void slideNavigationStopsAtTheFirstAndFinishesAfterTheLast() {
        SlideshowDetailFragment detail = openRoadmap();
        Activity deck = detail.getActivity();

        click(deck.findViewById(R.id.start_container));
        Activity slides = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> showsText(slides, "1 of 3"), TIMEOUT));
        View previous = slides.findViewById(R.id.previous_container);
        // On the first slide Previous is dimmed to half opacity, and clicking it keeps slide 1.
        assertEquals(0.5f, previous.getAlpha(), 0f);
        click(previous);
        assertTrue(showsText(slides, "1 of 3\nThe agenda\n"));

        click(slides.findViewById(R.id.next_container));
        assertTrue(app.waitFor(() -> showsText(slides, "YouTube video dQw4w9WgXcQ: playing"), TIMEOUT));
        // The slide fragment is taken while the video slide shows, so its video layout can still
        // be inspected after moving on.
        SlideFragment show = (SlideFragment) ((FragmentActivity) slides).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        click(slides.findViewById(R.id.next_container));
        // Leaving the video slide hides the layout; it is made visible only long enough to read
        // its state text, then hidden again so the screen is as the code left it.
        assertEquals(View.GONE, show.youtubeLayout.getVisibility());
        show.youtubeLayout.setVisibility(View.VISIBLE);
        assertTrue(AppRunner.visibleText(show.youtubeLayout).contains("YouTube video dQw4w9WgXcQ: released"));
        show.youtubeLayout.setVisibility(View.GONE);
        // The activity is not finishing before the last tap, so the Finish tap is what closes the
        // show.
        assertFalse(slides.isFinishing());
        click(slides.findViewById(R.id.next_container));
        assertTrue("Finish on the last slide closes the show", slides.isFinishing());
        app.back();

        // a slide card opens the show at that slide
        RecyclerView cards = deck.findViewById(R.id.list);
        // The third card is scrolled into view and laid out first, since
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        cards.scrollToPosition(2);
        app.idle();
        click(cards.findViewHolderForAdapterPosition(2).itemView);
        Activity last = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> showsText(last, "3 of 3\nQuestions?\nFinish\n"), TIMEOUT));
        // Opening at the last slide leaves Previous at full opacity, unlike on the first slide.
        assertEquals(1f, last.findViewById(R.id.previous_container).getAlpha(), 0f);
    }

    /**
     * Reads a counter's text from the detail fragment's view, so callers compare strings such as
     * "3".
     */
    private static String count(SlideshowDetailFragment detail, int id) {
        return ((TextView) detail.getView().findViewById(id)).getText().toString();
    }

    /** From Home to the detail of the "Roadmap" presentation (the list's second card). */
    private SlideshowDetailFragment openRoadmap() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "218");
        SlideshowsFragment decks = (SlideshowsFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Waits for the list to hold both cards.
        assertTrue(app.waitFor(() -> decks.slideshowsList != null && decks.slideshowsList.getItemCount() == 2, TIMEOUT));
        // Scroll and idle so the second card's holder exists before it is looked up.
        decks.recyclerView.scrollToPosition(1);
        app.idle();
        SlideshowViewHolder card = (SlideshowViewHolder) decks.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Roadmap", card.title.getText().toString());
        click(card.itemView);
        Activity deck = app.follow(TIMEOUT);
        SlideshowDetailFragment detail = (SlideshowDetailFragment) ((FragmentActivity) deck).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Waits for the loaded slideshow and its subtitle, so callers can read counts and click at
        // once.
        assertTrue(app.waitFor(() -> detail.slideshow != null && showsText(deck, "Where we are going"), TIMEOUT));
        return detail;
    }
}
