package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 27: the timeline's private message button sends a message to the organisers. */
public class PostPrivateMessageActivityTest extends AppTestCase {

    @Test
    public void privateMessageToTheOrganisersGoesOut() {
        Activity home = startToHome("ann@example.com", "1234");
        openFeature(home, "102");
        View tab = showTab(home, 1);
        assertTrue(app.waitFor(() -> tab.findViewById(R.id.private_msg_btn) != null, TIMEOUT));

        click(tab.findViewById(R.id.private_msg_btn));
        Activity compose = app.follow(TIMEOUT);
        assertTrue(compose instanceof PostPrivateMessageActivity);
        ((EditText) compose.findViewById(R.id.message)).setText("Where do I collect my badge?");
        click(compose.findViewById(R.id.action));

        assertTrue(app.waitFor(compose::isFinishing, TIMEOUT));
        assertEquals("Message sent.", ShadowToast.getTextOfLatestToast());
        List<JSONObject> messages = server.list("private_messages");
        JSONObject sent = messages.get(messages.size() - 1);
        assertEquals("Where do I collect my badge?", sent.optString("text"));
        assertEquals("11", sent.optString("user_id"));
        assertFalse(sent.optString("identity").isEmpty());
    }
}
