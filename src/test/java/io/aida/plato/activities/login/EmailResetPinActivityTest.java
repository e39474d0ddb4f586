/*
 * Drives the PIN reset flow end to end through the UI against the test server. requestCode taps
 * reset on the login screen, submits an email on the request screen and returns the reset screen
 * that opens next. The success test enters the code the server issued and a new PIN, then signs in
 * with that PIN on the login screen that follows. The refusal test enters a code that cannot match
 * and checks that nothing changed on the server or in navigation.
 */
package io.aida.plato.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.AppTestCase;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: from the PIN login, request a reset code by email, then set a new PIN with it; the new
 * PIN signs in. A wrong code is refused.
 */
public class EmailResetPinActivityTest extends AppTestCase {

    @Test
    public void requestedCodeSetsNewPinThatSignsIn() throws Exception {
        // The toast and the prefilled email field show that the request screen passed the address
        // on to the reset screen.
        Activity reset = requestCode("bob@example.com");
        assertEquals(strings("forgotpin.message.tokensent"), ShadowToast.getTextOfLatestToast());
        assertEquals("bob@example.com", ((TextView) reset.findViewById(R.id.email)).getText().toString());
        ((EditText) reset.findViewById(R.id.code)).setText(server.resetCode("bob@example.com"));
        ((EditText) reset.findViewById(R.id.pin)).setText("7777");
        click(reset.findViewById(R.id.reset));

        // Resetting returns to the PIN login screen, where the new PIN must sign in; 12 is the
        // user id the server holds for that address.
        Activity login = app.follow(TIMEOUT);
        assertTrue(login instanceof EmailPinLoginActivity);
        ((EditText) login.findViewById(R.id.email)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.pin)).setText("7777");
        click(login.findViewById(R.id.login));
        assertTrue(app.follow(TIMEOUT) instanceof EditProfileModalActivity);
        assertEquals("12", AppPrefs.getUserId(login));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity reset = requestCode("bob@example.com");
        String code = server.resetCode("bob@example.com");
        ((EditText) reset.findViewById(R.id.code)).setText("0000".equals(code) ? "1111" : "0000");
        ((EditText) reset.findViewById(R.id.pin)).setText("7777");
        click(reset.findViewById(R.id.reset));
        String error = strings("resetpin.message.error");
        // The error toast arrives asynchronously, so the test polls for it. Afterwards the overlay
        // is hidden, the stored PIN keeps its old value and no screen has been started.
        assertTrue(app.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals(View.GONE, reset.findViewById(R.id.overlay).getVisibility());
        assertEquals("2345", server.findUserByEmail("bob@example.com").getString("pin"));
        assertNull(app.nextStarted());
    }

    private Activity requestCode(String email) {
        click(startToLogin().findViewById(R.id.reset));
        Activity request = app.follow(TIMEOUT);
        assertTrue(request instanceof EmailRequestResetPinActivity);
        ((EditText) request.findViewById(R.id.email)).setText(email);
        click(request.findViewById(R.id.reset));
        Activity reset = app.follow(TIMEOUT);
        assertTrue(reset instanceof EmailResetPinActivity);
        return reset;
    }
}
