/*
 * Checks the login screen that takes only an external id. submit switches the served config's home
 * screen to that login type before starting, so startToLogin lands on it, then types the id and
 * taps login. Each test starts from that helper and judges the outcome by the next screen, the
 * toast, the stored user id or the server's request count.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the login screen named ExternalLoginNoPass signs in with an external id alone; an unknown
 * id is refused, and an empty one is not sent.
 */
public class ExternalLoginNoPassActivityTest extends AppTestCase {

    @Test
    public void externalIdSignsIn() throws Exception {
        Activity login = submit("EXT-1001");
        assertTrue(app.follow(TIMEOUT) instanceof EditProfileModalActivity);
        assertEquals("11", AppPrefs.getUserId(login));
    }

    @Test
    public void unknownIdIsRefused() throws Exception {
        Activity login = submit("EXT-9999");
        String error = strings("login.external.message.error");
        // Refusal shows as a toast that appears once the server has answered; the overlay must be
        // hidden again and no user id stored.
        assertTrue(app.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals(View.GONE, login.findViewById(R.id.overlay).getVisibility());
        assertNull(AppPrefs.getUserId(login));
    }

    @Test
    public void emptyIdIsNotSent() throws Exception {
        // A whitespace-only id is rejected before any request is made, so the server counts zero
        // external_auth calls.
        submit("  ");
        assertEquals(strings("login.external.message.validation"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("users/external_auth"));
    }

    private Activity submit(String externalId) throws Exception {
        server.updateConfig(new JSONObject().put("home", new JSONObject().put("class_name", "ExternalLoginNoPass")));
        Activity login = startToLogin();
        assertTrue(login instanceof ExternalLoginNoPassActivity);
        ((EditText) login.findViewById(R.id.external_id)).setText(externalId);
        click(login.findViewById(R.id.login));
        return login;
    }
}
