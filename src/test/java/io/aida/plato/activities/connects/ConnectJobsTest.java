/*
 * Robolectric tests that sign in, open the people directory and a person's screen, and drive the
 * directory search, the screen's dial, mail, photo and chat, and the conversations list against
 * the test server. The waitForText override polls for text and, while the text is not yet found,
 * scrolls every visible RecyclerView 300 pixels further, so rows further down the lists get
 * created. findSearchField takes the first EditText found depth first as the directory's search
 * box.
 */
package io.aida.plato.activities.connects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;

import org.junit.Test;

/**
 * Jobs 47, 48, 49 and 57: the people directory, a person's screen, conversations and the full
 * screen image, reached from the app's start (login, Home, "More" > Connect, Profile tab).
 */
public class ConnectJobsTest extends AppTestCase {

    /** Job 47: one tab per user group; the search lists the members whose name matches. */
    @Test
    public void directoryShowsATabPerGroupAndSearches() {
        Activity connect = openConnect();
        TabLayout tabs = connect.findViewById(R.id.tabs);
        // One tab per user group, in the order the groups are listed.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Speakers", tabs.getTabAt(0).getText());
        assertEquals("Attendees", tabs.getTabAt(1).getText());
        assertTrue(waitForText("Dev Patel"));

        // The directory fragment sits in fragment_container, and its list field is read directly
        // to count and read the rows.
        ConnectsFragment fragment = (ConnectsFragment) ((FragmentActivity) connect).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        EditText query = findSearchField(connect.getWindow().getDecorView());
        // Typing "D" first and waiting for rows means the list is filled before the narrower query
        // "Dev" is tried.
        query.setText("D");
        assertTrue(app.waitFor(() -> fragment.list.getChildCount() > 0, TIMEOUT));
        query.setText("Dev");
        // Idling lets the filter for "Dev" finish before the rows are read.
        app.idle();
        String shown = AppRunner.visibleText(fragment.list);
        // The shown text is passed as the failure message, so a failed match prints what the list
        // held.
        assertTrue(shown, shown.contains("Dev Patel"));
        assertTrue(shown, !shown.contains("Bob Ray"));
    }

    /** Job 48 and 57: a person's screen dials, mails, opens the photo full screen and starts a chat. */
    @Test
    public void personScreenDialsMailsOpensPhotoAndChat() throws Exception {
        openConnect();
        clickText("Attendees");
        assertTrue(waitForText("Cara Diaz"));
        clickText("Cara Diaz");
        Activity person = app.follow(TIMEOUT);
        assertTrue(person instanceof UserModalActivity);
        assertTrue(waitForText("+1 555 0113"));

        clickText("+1 555 0113");
        // nextStarted returns the intent the screen tried to start, so the test can inspect it
        // without opening the dialer.
        Intent dial = app.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel URI keeps the number exactly as shown, spaces included.
        assertEquals("tel:+1 555 0113", dial.getData().toString());

        clickText("cara@example.com");
        Intent mail = app.nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail intent's EXTRA_EMAIL array holds the address as its first recipient.
        assertEquals("cara@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        clickText("Chat");
        Intent chat = app.nextStarted();
        assertEquals(ConversationModalActivity.class.getName(), chat.getComponent().getClassName());
        // to_id carries the id of the person whose chat is started, 13 for Cara Diaz here.
        assertEquals("13", chat.getStringExtra("to_id"));

        click(person.findViewById(R.id.profile_image));
        Activity image = app.follow(TIMEOUT);
        assertTrue(image instanceof ShowImageModalActivity);
        // The image screen receives the photo's full URL, built on the test server's base URL.
        assertEquals(server.baseUrl() + "/files/img/cara.png", image.getIntent().getStringExtra("url"));
        android.widget.ImageView view = image.findViewById(R.id.image);
        // The image loads after the screen opens, so the test waits for a drawable.
        assertTrue(app.waitFor(() -> view.getDrawable() != null, TIMEOUT));
    }

    /**
     * Job 49: my conversations list the chats and private messages; a chat opens, is marked read,
     * a message is sent and the chat is muted.
     */
    @Test
    public void conversationsListOpenSendMuteAndMarkRead() throws Exception {
        // Feature "105" is the Home screen entry that shows "My conversations".
        Activity home = openFeature(startToHome("ann@example.com", "1234"), "105");
        assertTrue(waitForText("My conversations"));
        click(home.findViewById(R.id.my_conversations_container));
        Activity list = app.follow(TIMEOUT);
        assertTrue(list instanceof ConversationsModalActivity);
        assertTrue(waitForText("Where is the help desk?"));
        assertTrue(waitForText("Bob Ray"));
        clickText("Bob Ray");
        Activity chat = app.follow(TIMEOUT);
        assertTrue(chat instanceof ConversationModalActivity);
        assertTrue(waitForText("See you at the keynote!"));
        // Opening the chat marks it read: the server's unread count for user 11 becomes 0.
        assertTrue(app.waitFor(() -> server.find("conversations", "6001").optJSONObject("unread").optInt("11") == 0, TIMEOUT));

        EditText input = chat.findViewById(R.id.text);
        input.setText("Coffee after the talk?");
        click(chat.findViewById(R.id.send));
        // The input is cleared only after a send, so the test waits for it to empty.
        assertTrue(app.waitFor(() -> input.getText().length() == 0, TIMEOUT));
        assertTrue(showsText(chat, "Coffee after the talk?"));
        assertEquals("Coffee after the talk?", last(server.list("conversations/6001/messages")).getString("text"));

        // The chat's action button mutes it, which adds user 11 to muted_by on the server.
        click(chat.findViewById(R.id.action));
        assertTrue(app.waitFor(() -> server.find("conversations", "6001").optJSONArray("muted_by").toString().contains("11"), TIMEOUT));
    }

    /** Job 49: the chat on a person's screen with whom there is no conversation starts one. */
    @Test
    public void chatFromPersonScreenStartsAConversation() throws Exception {
        openConnect();
        assertTrue(waitForText("Dev Patel"));
        clickText("Dev Patel");
        Activity person = app.follow(TIMEOUT);
        assertTrue(waitForText("Workshop at 14:00"));
        // Dev Patel has no conversation with the signed-in user, so the chat card starts a new
        // one.
        click(person.findViewById(R.id.chat_card));
        Activity chat = app.follow(TIMEOUT);
        assertTrue(chat instanceof ConversationModalActivity);
        assertTrue(app.waitFor(() -> chat.findViewById(R.id.text) != null, TIMEOUT));

        EditText input = chat.findViewById(R.id.text);
        input.setText("Hi Dev, can we meet?");
        click(chat.findViewById(R.id.send));
        assertTrue(app.waitFor(() -> input.getText().length() == 0, TIMEOUT));
        assertTrue(showsText(chat, "Hi Dev, can we meet?"));
        // The second conversation is the one created by this first message.
        assertEquals(2, server.list("conversations").size());
        JSONObject started = last(server.list("conversations"));
        // The new conversation lists the two users in the order "11" then "14".
        assertEquals("[\"11\",\"14\"]", started.getJSONArray("user_ids").toString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Signs in, saves the post-login profile, and opens "More" > Connect from Home. */
    private Activity openConnect() {
        // Waiting for "Speakers" ensures the group tabs have loaded before a test uses them.
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "210");
        assertTrue(modal instanceof FeatureModalActivity);
        assertTrue(waitForText("Speakers"));
        return modal;
    }

    private static JSONObject last(java.util.List<JSONObject> items) {
        return items.get(items.size() - 1);
    }

    /** Waits as AppTestCase does, and scrolls every shown list on while it waits. */
    @Override
    protected boolean waitForText(String text) {
        // scrollLists runs only when findText returns null, and both it and "&& false" yield
        // false, so scrolling never ends the wait; each poll scrolls the lists a little further.
        boolean shown = app.waitFor(() -> findText(app.current().getWindow().getDecorView(), text) != null
                || scrollLists(app.current().getWindow().getDecorView()) && false, TIMEOUT);
        if (!shown) {
            // On a timeout the visible text of the current screen is printed to help see what was
            // shown instead.
            System.out.println("== no " + text + " on " + app.current() + ":\n" + AppRunner.visibleText(app.current().getWindow().getDecorView()));
        }
        return shown;
    }

    /** Scrolls every shown list a little further down (lists only create the rows on screen). */
    private static boolean scrollLists(View view) {
        // Hidden views and their children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            // A RecyclerView is scrolled rather than searched, since its rows are created as it
            // scrolls.
            view.scrollBy(0, 300);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
        // Always false, so the caller's condition depends only on findText.
        return false;
    }

    /**
     * Returns the first EditText in a depth-first walk of the views, or null if there is none.
     */
    private static EditText findSearchField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findSearchField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
