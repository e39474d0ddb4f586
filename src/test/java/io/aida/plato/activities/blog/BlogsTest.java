/*
 * Covers the blogs feature end to end against the test server. It checks the post list, a post's
 * rendered body, likes and comments, a category screen opened directly by intent, and the new-blog
 * form with its gallery pick and crop. Likes and comments are checked on the server and also in
 * the counts shown on screens reached by going back, so those screens must reflect the change
 * without being reopened. The new-blog test answers the chooser and the crop screen itself by
 * feeding results to the form, then checks the size of the image the server stored.
 */
package io.aida.plato.activities.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 32: the Blogs feature lists its posts; a post opens with its HTML body, is liked and
 * commented; a new blog with a gallery photo (cropped 16:9) is sent.
 */
public class BlogsTest extends AppTestCase {

    /**
     * Server collection of the feature's blogs; post 2121 sits in it.
     */
    private static final String BLOGS = "feature_selections/212/blogs";

    @Test
    public void postsListAndOneOpensWithItsHtmlIsLikedAndCommented() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "212");
        BlogCategoriesFragment blogs = fragment(modal);
        // Both posts must be in the adapter before the first is opened.
        assertTrue(app.waitFor(() -> blogs.adapter != null && blogs.adapter.getItemCount() == 2, TIMEOUT));
        assertTrue(showsText(modal, "Day one recap\nCara Diaz\n"));

        BlogCardViewHolder first = (BlogCardViewHolder) blogs.recyclerView.findViewHolderForAdapterPosition(0);
        click(first.itemView);
        Activity post = app.follow(TIMEOUT);
        BlogFragment blog = fragment(post);
        assertTrue(app.waitFor(() -> showsText(post, "What a day: keynote, workshop and a full foyer."), TIMEOUT));
        // No raw tag text is visible, so the body was rendered as HTML rather than shown as
        // source.
        assertFalse(showsText(post, "<p>"));

        click(blog.likeButton);
        // The shown count rises to 4, and the server records a like on post 2121 from user 11.
        assertTrue(app.waitFor(() -> "4".contentEquals(blog.likeCount.getText()), TIMEOUT));
        assertTrue(server.likes(BLOGS, "2121", "11"));

        click(post.findViewById(R.id.comment));
        Activity comments = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> showsText(comments, "Thanks for the summary!"), TIMEOUT));
        EditText edit = comments.findViewById(R.id.comment_edit);
        edit.setText("Great recap");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(() -> edit.length() == 0 && showsText(comments, "Great recap"), TIMEOUT));
        // Index 1: the new comment follows the one the post already had.
        JSONObject comment = server.list(BLOGS + "/2121/comments").get(1);
        assertEquals("Great recap", comment.optString("text"));
        assertEquals("11", comment.optString("user_id"));

        app.back();
        // Back on the post, the comment count now reads 2.
        assertEquals("2", blog.commentsCount.getText().toString());
        app.back();
        // Back on the list, the first row's like count also reads 4.
        assertEquals("4", ((TextView) first.itemView.findViewById(R.id.like_count)).getText().toString());
    }

    /** A category's screen (nothing in the app starts it) lists its blogs; a cell opens that blog, which is liked. */
    @Test
    public void categoryCellOpensItsBlog() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        // A category is built around post 2121 and passed to the screen as a JSON string extra.
        JSONObject category = new JSONObject().put("title", "Recaps").put("blogs", new JSONArray().put(server.find(BLOGS, "2121")));
        // The level extra is copied from Home's intent so the category screen gets the same one.
        Activity grid = app.open(new Intent(home, BlogCategoryActivity.class)
                .putExtra("level", (Parcelable) home.getIntent().getParcelableExtra("level"))
                .putExtra("feature_id", "212").putExtra("blog_category", category.toString()));
        assertTrue(app.waitFor(() -> showsText(grid, "Day one recap"), TIMEOUT));
        clickText(grid, "Day one recap");
        Activity post = app.follow(TIMEOUT);
        BlogFragment blog = fragment(post);
        assertTrue(app.waitFor(() -> showsText(post, "What a day: keynote, workshop and a full foyer."), TIMEOUT));
        click(blog.likeButton);
        assertTrue(app.waitFor(() -> "4".contentEquals(blog.likeCount.getText()), TIMEOUT));
        assertTrue(server.likes(BLOGS, "2121", "11"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newBlogWithAGalleryPhotoIsSent() throws Exception {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "212");
        BlogCategoriesFragment blogs = fragment(modal);
        assertTrue(app.waitFor(() -> blogs.adapter != null && blogs.adapter.getItemCount() == 2, TIMEOUT));

        click(modal.findViewById(R.id.new_blog));
        Activity form = app.follow(TIMEOUT);
        assertTrue(form instanceof PostNewBlogActivity);
        // The storage permission is granted before the camera tap, so the permission screen
        // reports it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.camera));
        pick(((PostNewBlogActivity) form).imageSourceSheet, "Choose from gallery");
        app.follow(TIMEOUT); // the permission screen, which reports the granted permission
        Intent[] chooser = new Intent[1];
        // A one-element array captures the chooser intent from inside the lambda.
        assertTrue(app.waitFor(() -> (chooser[0] = shadowOf(form).getNextStartedActivity()) != null, TIMEOUT));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // A 1600x900 PNG is written to serve as the picked gallery file.
        File picked = png(new File(form.getFilesDir(), "stage.png"), 1600, 900);
        // The file uri is returned as the chooser's result, and the form then starts the crop
        // screen.
        shadowOf(form).receiveResult(chooser[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.idle();
        Intent crop = shadowOf(form).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop is fixed at a 16:9 aspect ratio.
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0f);
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0f);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A 640x360 PNG is written at the crop's output path and returned as the crop result.
        png(new File(output.getPath()), 640, 360);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        app.idle();
        // The cropped image shows on the form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.cropImageView).getVisibility());

        ((EditText) form.findViewById(R.id.blog_title)).setText("Day two");
        ((EditText) form.findViewById(R.id.blog_content)).setText("Panels all afternoon.");
        click(form.findViewById(R.id.action));
        assertTrue(app.waitFor(form::isFinishing, TIMEOUT));
        assertEquals("Message sent.", ShadowToast.getTextOfLatestToast());
        List<JSONObject> sent = server.list(BLOGS);
        // The newest entry is the blog just sent.
        JSONObject blog = sent.get(sent.size() - 1);
        assertEquals("Panels all afternoon.", blog.getString("content"));
        assertEquals("11", blog.getString("user_id"));
        assertEquals("Day two", blog.getString("title"));
        String url = blog.optString("image_url");
        // The image_url holds the stored file's name after "/files/"; adding 7 skips that
        // seven-character marker so server.file gets the relative name.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(server.file(url.substring(url.indexOf("/files/") + 7))));
        // A 640x360 image shows that the cropped output, not the 1600x900 pick, was uploaded.
        assertEquals(640, image.getWidth());
        assertEquals(360, image.getHeight());
    }
}
