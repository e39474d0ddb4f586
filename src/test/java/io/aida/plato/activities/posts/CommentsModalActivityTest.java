package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import io.aida.plato.AppTestCase;
import io.aida.plato.Level;
import io.aida.plato.app.R;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.CommentItem;
import io.aida.plato.assessments.Slideshow;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 30: the comments of a post, notification, slideshow, private message and blog are listed and added. */
public class CommentsModalActivityTest extends AppTestCase {

    @Test
    public void commentsAreListedAndPostedForEveryKindOfItem() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        RecyclerView timeline = openTimeline(home);

        // a post and a notification: from their cards' comment icons
        click(card(timeline, 2).commentIcon);
        Activity comments = app.follow(TIMEOUT);
        CommentsFragment list = shown(comments, "Agreed, very inspiring.");
        list.commentEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Comment should not be empty", ShadowToast.getTextOfLatestToast());
        post(comments, "Count me in for the next one", "feature_selections/102/posts/1021/comments");
        app.back();
        click(card(timeline, 1).commentIcon);
        post(app.follow(TIMEOUT), "Lunch was great", "notifications/3001/comments");
        app.back();

        // a slideshow, a private message and a blog post: as their screens open the comments
        Level level = home.getIntent().getParcelableExtra("level");
        Slideshow slideshow = new Slideshow(server.find("feature_selections/218/presentations", "2181"));
        post(app.open(commentsOf(level, slideshow.getIdentity(), "Slideshow", "218")), "Nice slides",
                "slideshows/2181/comments");
        app.back();
        CommentItem message = new CommentItem(server.find("private_messages", "4001"));
        Activity conversation = app.open(commentsOf(level, message.getIdentity(), "PrivateMessage", null));
        shown(conversation, "Next to the entrance of the Main Hall.");
        post(conversation, "Found it, thanks", "private_messages/4001/comments");
        app.back();
        BlogPost blog = new BlogPost(server.find("feature_selections/212/blogs", "2121"));
        Activity blogComments = app.open(commentsOf(level, blog.getIdentity(), "Blog", "212"));
        shown(blogComments, "Thanks for the summary!");
        post(blogComments, "Great recap", "feature_selections/212/blogs/2121/comments");
    }

    private static Intent commentsOf(Level level, String identity, String type, String featureId) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommentsModalActivity.class)
                .putExtra("level", level).putExtra("identity", identity).putExtra("type", type)
                .putExtra("feature_id", featureId);
    }

    /** Waits until the comments screen lists its comments, showing this one when given. */
    private CommentsFragment shown(Activity modal, String comment) {
        CommentsFragment fragment = (CommentsFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(app.waitFor(() -> fragment.list != null && fragment.list.getVisibility() == View.VISIBLE
                && (comment == null || showsText(modal, comment)), TIMEOUT));
        return fragment;
    }

    /** Writes a comment, sends it with the keyboard's Done key, and checks it reached the server and the list. */
    private void post(Activity modal, String text, String path) {
        CommentsFragment fragment = shown(modal, null);
        int before = server.list(path).size();
        fragment.commentEdit.setText(text);
        fragment.commentEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the field is cleared when the server took the comment; the list is then loaded again
        assertTrue(app.waitFor(() -> fragment.commentEdit.getText().length() == 0, TIMEOUT));
        assertTrue(app.waitFor(() -> fragment.list.getVisibility() == View.VISIBLE && showsText(modal, text), TIMEOUT));
        assertEquals(before + 1, server.list(path).size());
        List<JSONObject> stored = server.list(path);
        assertEquals(text, stored.get(stored.size() - 1).optString("text"));
        assertEquals("11", stored.get(stored.size() - 1).optString("user_id"));
    }
}
