/*
 * Exercises the timeline tab of feature 102 against the test server. The cards are the seed cards
 * plus posts added to the server's posts collection before or during a run. Further pages are
 * requested with a before cursor in epoch seconds. The tests also cover the new-data banner, the
 * admin button, and photo posts from the camera or gallery through the uCrop step and the upload
 * screen. The helpers find the fragment in the home screen's tab pager, answer the crop request
 * the way uCrop does, and read back what reached the server, including the uploaded image file.
 */
package io.aida.plato.activities.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.activities.admin.AdminModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.components.fragments.TabPagerAdapter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import javax.imageio.ImageIO;

/** Jobs 24 and 26: the timeline tab lists its cards, pages on, offers new ones and posts photos. */
public class TimelineFragmentTest extends AppTestCase {

    /**
     * The server collection that addPost writes to and sendPhoto reads from.
     */
    private static final String POSTS = "feature_selections/102/posts";

    @Test
    public void timelineListsCardsNewestFirstAndPagesOnAtTheEnd() throws Exception {
        Instant oldest = Instant.parse("2020-01-02T00:00:00Z");
        // Adds 55 posts one minute apart, going back from the oldest instant, so "Older post 54"
        // is the oldest card of all.
        for (int i = 0; i < 55; i++) {
            addPost("Older post " + i, oldest.minusSeconds(60L * i));
        }
        Activity home = startToHome("ann@example.com", "1234");
        TimelineFragment timeline = openTimelineFragment(home);

        // the profile card, then the first page: the seed cards newest first, then the 55 posts
        assertTrue(app.waitFor(() -> timeline.adapter.getItemCount() >= 51, TIMEOUT));
        assertEquals(View.GONE, timeline.newDataBanner.getVisibility());
        // The list starts with the profile card, which has no id, followed by the six seed cards.
        assertEquals(Arrays.asList("Profile", "Notification/3001", "Post/1021", "Poll/2501", "Post/1022",
                "Quiz/2601", "Notification/3002"), cards(timeline).subList(0, 7));
        assertTrue(showsText(home, "Lunch"));
        // a card's source line names its source: the post's author, the poll's source
        assertEquals("Bob Ray", card(timeline.list, 2).sourceName.getText().toString());
        assertEquals("Organisers", card(timeline.list, 3).sourceName.getText().toString());
        // the post's picture spans its card and is half as high (2:1), measured in pixels
        View picture = card(timeline.list, 2).itemView.findViewById(R.id.content_image);
        // The measured width, with no state bits, must equal the laid-out width, and the measured
        // height must be exactly half of it: a 720-pixel width gives a 360-pixel height.
        assertTrue(picture.getWidth() > 0 && picture.getMeasuredWidthAndState() == picture.getWidth());
        assertEquals(picture.getWidth() / 2, picture.getMeasuredHeightAndState());

        // at the end of the list the next page is asked for before the last card held, until none is left
        assertTrue(app.waitFor(() -> {
            // Each poll scrolls to the last held card, which prompts the next page. The total of
            // 62 is the profile card, 6 seed cards and all 55 posts.
            timeline.list.scrollToPosition(timeline.adapter.getItemCount() - 1);
            return timeline.adapter.getItemCount() == 62;
        }, TIMEOUT));
        assertEquals("Older post 54", card(timeline, 61).getTitle());
        // The first page of 50 holds the 6 seed cards and posts 0 to 43. The second request
        // therefore asks for cards before post 43's time in epoch seconds, and it brings the
        // remaining 11 posts.
        assertTrue(requested("GET ", pageBefore(oldest.minusSeconds(60L * 43))));
        // Once post 54 is held, one more request goes out with post 54's time as the cursor. It is
        // waited for because it may still be in flight.
        assertTrue(app.waitFor(() -> requested("GET ", pageBefore(oldest.minusSeconds(60L * 54))), TIMEOUT));
    }

    @Test
    public void newCardsWaitBehindTheBannerUntilTapped() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        TimelineFragment timeline = openTimelineFragment(home);
        // The seven items are the profile card and the six seed cards.
        assertTrue(app.waitFor(() -> timeline.adapter.getItemCount() == 7, TIMEOUT));

        // The post was created a minute ago, in whole seconds, so it is newer than every seed
        // card.
        addPost("Fresh from Bob", Instant.now().minusSeconds(60).truncatedTo(ChronoUnit.SECONDS));
        // Leaving the tab and coming back is what makes the fragment fetch the first page again in
        // this test.
        showTab(home, 2);
        showTab(home, 1);
        // The new card is held back: the banner is visible while the visible list keeps its seven
        // items.
        assertTrue(app.waitFor(() -> timeline.newDataBanner.getVisibility() == View.VISIBLE
                && timeline.adapter.getVisibleItems().size() == 7, TIMEOUT));
        assertEquals("Notification/3001", cards(timeline).get(1));

        // Tapping the banner merges the waiting card and hides the banner. The count goes from 7
        // to 8, with the new post right after the profile card.
        click(timeline.newDataBanner);
        assertEquals(View.GONE, timeline.newDataBanner.getVisibility());
        assertEquals(8, timeline.adapter.getItemCount());
        assertEquals("Fresh from Bob", card(timeline, 1).getTitle());
    }

    @Test
    public void signedInUserGetsEveryButtonAndAdminOpensTheAdminMenu() {
        Activity home = startToHome("ann@example.com", "1234");
        openTimelineFragment(home);
        // A signed-in user sees all four action buttons on the home screen.
        for (int button : new int[] {R.id.post_btn, R.id.camera_btn, R.id.private_msg_btn, R.id.admin_btn}) {
            assertEquals(View.VISIBLE, home.findViewById(button).getVisibility());
        }

        click(home.findViewById(R.id.admin_btn));
        Intent admin = app.nextStarted();
        assertEquals(AdminModalActivity.class.getName(), admin.getComponent().getClassName());
        // The admin screen receives the level as a parcelable extra whose organisation id is the
        // test server's.
        assertEquals(server.organisationId(), ((Level) admin.getParcelableExtra("level")).getOrganisationId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromTheCameraIsCroppedSentAndShown() throws Exception {
        installMediaScanner();
        Activity home = startToHome("ann@example.com", "1234");
        TimelineFragment timeline = openTimelineFragment(home);
        assertTrue(app.waitFor(() -> timeline.adapter.getItemCount() == 7, TIMEOUT));

        click(home.findViewById(R.id.camera_btn));
        pick(timeline.bottomSheet, "Take photo");
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names the file URI where the photo must be written. The test writes an
        // 800×600 PNG there itself before returning RESULT_OK.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        png(photo, 800, 600);
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());

        Activity upload = app.follow(TIMEOUT);
        // The camera result opens the upload screen with the photo's absolute path in its "path"
        // extra.
        assertEquals(photo.getAbsolutePath(), upload.getIntent().getStringExtra("path"));
        // The crop is answered with a 600×600 image, so the server receives an image 600 pixels
        // wide rather than the 800-pixel original.
        cropSquare(upload, 600);
        assertEquals(600, sendPhoto(upload, "View from the stage").getWidth());

        // Back on the timeline, 8 items are shown, and the new post is first after the profile
        // card.
        app.back();
        assertTrue(app.waitFor(() -> timeline.adapter.getItemCount() == 8, TIMEOUT));
        assertEquals("View from the stage", card(timeline, 1).getTitle());
        // The card's image URL must end in .png.
        assertTrue(card(timeline, 1).getImageUrl().endsWith(".png"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromTheGalleryIsCroppedSentAndShown() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        TimelineFragment timeline = openTimelineFragment(home);
        assertTrue(app.waitFor(() -> timeline.adapter.getItemCount() == 7, TIMEOUT));

        click(home.findViewById(R.id.camera_btn));
        pick(timeline.bottomSheet, "From gallery");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        File picked = png(new File(home.getFilesDir(), "holiday.png"), 1280, 960);
        // The picked file is returned as a file URI in the result's data.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Activity upload = app.follow(TIMEOUT);
        // No crop file is written in this test, so the only check is that some image reached the
        // server.
        answerCrop(upload);
        // (Robolectric's MediaStore hands the app a 100 px stand-in for the picked file)
        assertNotNull(sendPhoto(upload, "Holiday snap"));

        app.back();
        assertTrue(app.waitFor(() -> timeline.adapter.getItemCount() == 8, TIMEOUT));
        assertEquals("Holiday snap", card(timeline, 1).getTitle());
    }

    /** Answers the upload screen's uCrop request as uCrop does, with a square crop of the given size. */
    private void cropSquare(Activity upload, int size) throws IOException {
        // peek leaves the crop intent queued, so answerCrop can still take it once the output file
        // exists.
        Intent crop = shadowOf(upload).peekNextStartedActivity();
        // The output file must hold the cropped image before the result is delivered, as it would
        // after uCrop has run.
        png(new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath()), size, size);
        answerCrop(upload);
    }

    private void answerCrop(Activity upload) {
        // Takes the crop request off the queue and checks that it targets UCropActivity.
        Intent crop = shadowOf(upload).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Returns RESULT_OK carrying the same output URI.
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Idles so that the upload screen handles the result before the caller goes on.
        app.idle();
    }

    /** Writes the caption, sends, and returns the image that reached the server with the new post. */
    private BufferedImage sendPhoto(Activity upload, String caption) throws IOException {
        ((EditText) upload.findViewById(R.id.caption)).setText(caption);
        click(upload.findViewById(R.id.action));
        // The server is read only once the upload screen is finishing.
        assertTrue(app.waitFor(upload::isFinishing, TIMEOUT));
        List<JSONObject> posts = server.list(POSTS);
        // The newest post is the last entry in the server's list.
        JSONObject sent = posts.get(posts.size() - 1);
        assertEquals(caption, sent.optString("text"));
        // The post must carry user_id "11", the id the test expects for the signed-in user.
        assertEquals("11", sent.optString("user_id"));
        String url = sent.optString("image_url");
        // The part of the image URL after "/files/" (7 characters) is the key of the stored file,
        // so ".../files/a/b.png" gives "a/b.png". Those bytes are decoded as an image.
        return ImageIO.read(new ByteArrayInputStream(server.file(url.substring(url.indexOf("/files/") + 7))));
    }

    /** The timeline tab's fragment (feature 102), once it lists more than the profile card. */
    private TimelineFragment openTimelineFragment(Activity home) {
        openFeature(home, "102");
        ViewPager pager = home.findViewById(R.id.pager);
        // Tab index 1 of the pager holds the timeline fragment, which the adapter returns by
        // position.
        TimelineFragment timeline = (TimelineFragment) ((TabPagerAdapter) pager.getAdapter()).getFragment(1);
        // The profile card alone is the first item, so more than one item means the first page has
        // arrived.
        assertTrue(app.waitFor(() -> timeline.adapter != null && timeline.adapter.getItemCount() > 1, TIMEOUT));
        return timeline;
    }

    private void addPost(String text, Instant created) throws Exception {
        // Adds a Post in feature 102 authored by server user 12, with its creation time in
        // ISO-8601 form.
        server.add(POSTS, new JSONObject().put("type", "Post").put("text", text).put("feature_id", "102")
                .put("user", server.find("users", "12")).put("created_at", created.toString()));
    }

    private static String pageBefore(Instant cursor) {
        // The path and query of a next-page request: an empty after, before in epoch seconds, and
        // a page size of 50.
        return "/feature_selections/102/timeline_items/published.json?after=&before=" + cursor.getEpochSecond()
                + "&count=50";
    }

    private boolean requested(String method, String pathAndQuery) {
        // Checks whether any logged request starts with the method and ends with the path and
        // query. The trailing space in "GET " keeps the method from matching a longer word.
        for (String request : server.requests()) {
            if (request.startsWith(method) && request.endsWith(pathAndQuery)) {
                return true;
            }
        }
        return false;
    }

    private static CardItem card(TimelineFragment timeline, int position) {
        // Positions index the visible items, and position 0 is the profile card.
        return (CardItem) timeline.adapter.getVisibleItems().get(position);
    }

    private static List<String> cards(TimelineFragment timeline) {
        List<String> cards = new ArrayList<>();
        for (Object item : timeline.adapter.getVisibleItems()) {
            CardItem card = (CardItem) item;
            // A card without an id, such as the profile card, is listed by its type alone; any
            // other card as type/id.
            cards.add(card.getId() == null ? card.getType() : card.getType() + "/" + card.getId());
        }
        return cards;
    }
}
