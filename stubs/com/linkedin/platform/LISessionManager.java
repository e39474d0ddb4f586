/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact). Sign-in is an outside service (the real SDK hands off to the LinkedIn app), so
 * nothing leaves the process: no LinkedIn member is signed in unless a caller (a test) sets one
 * with setAccount; init then authorises that member, and otherwise reports an auth error. */
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import org.json.JSONObject;

/**
 * Owns the app's LinkedIn session. {@link #init(Activity, Scope, AuthListener, boolean)} asks the
 * signed-in member to authorise the app; the answer comes, as in the real SDK, through
 * {@link #onActivityResult} with the SDK's request code, on the main looper.
 */
public class LISessionManager {

    /** The request code of the authorisation hand-off. */
    public static final int LI_SDK_AUTH_REQUEST_CODE = 3672;

    private static volatile LISessionManager instance;
    private static volatile AccessToken accountToken;
    private static volatile JSONObject accountProfile;

    private final LISession session = new LISession();
    private AuthListener authListener;

    private LISessionManager() {
    }

    /** The process-wide session manager. */
    public static LISessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LISessionManager.class) {
                if (instance == null) {
                    instance = new LISessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the member signed in to LinkedIn on the device: the token an authorisation issues and
     * the member's profile that the people API answers with (keys in camelCase, e.g.
     * "emailAddress"). A null token means no member is signed in.
     */
    public static void setAccount(AccessToken token, JSONObject profile) {
        accountToken = token;
        accountProfile = profile;
    }

    static JSONObject getAccountProfile() {
        return accountProfile;
    }

    public LISession getSession() {
        return session;
    }

    /** Starts a session from a token kept from an earlier authorisation. */
    public void init(AccessToken accessToken) {
        session.setAccessToken(accessToken);
    }

    /**
     * Asks the signed-in member to authorise {@code scope}. With no member signed in the listener
     * gets an error at once (on the main looper); otherwise the authorisation completes through
     * {@link #onActivityResult}.
     */
    public void init(final Activity activity, Scope scope, final AuthListener callback,
                     boolean showGoToAppStoreDialog) {
        synchronized (this) {
            authListener = callback;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accountToken == null) {
                    AuthListener listener = takeListener();
                    if (listener != null) {
                        listener.onAuthError(new LIAuthError("LINKEDIN_APP_NOT_FOUND",
                                "No LinkedIn member is signed in on this device"));
                    }
                } else {
                    onActivityResult(activity, LI_SDK_AUTH_REQUEST_CODE, Activity.RESULT_OK, null);
                }
            }
        });
    }

    /**
     * Completes a pending authorisation when {@code requestCode} is the SDK's: RESULT_OK gives the
     * session the member's token and reports success; any other result reports a cancel error.
     * Other request codes are ignored.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != LI_SDK_AUTH_REQUEST_CODE) {
            return;
        }
        AuthListener listener = takeListener();
        if (listener == null) {
            return;
        }
        AccessToken token = accountToken;
        if (resultCode == Activity.RESULT_OK && token != null) {
            session.setAccessToken(token);
            listener.onAuthSuccess();
        } else {
            listener.onAuthError(new LIAuthError("USER_CANCELLED", "user canceled"));
        }
    }

    private synchronized AuthListener takeListener() {
        AuthListener listener = authListener;
        authListener = null;
        return listener;
    }

    /** Ends the session: its token is dropped. */
    public void clearSession() {
        session.setAccessToken(null);
    }
}
