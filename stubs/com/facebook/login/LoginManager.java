/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-login). Sign-in is an
 * outside service: no Facebook activity or network is involved. A login attempt ends on the main
 * looper: with no signed-in account (no AccessToken.setCurrentAccessToken by a caller such as a
 * test) it reports cancel, as when the user backs out of the Facebook dialog; with one, the account
 * grants the requested permissions and success is reported. */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts logins and logs out. The outcome of a login goes, as in the real SDK, through the
 * CallbackManager that {@link #registerCallback} named, under the SDK's login request code.
 */
public class LoginManager {

    private static volatile LoginManager instance;

    private CallbackManagerImpl callbackManager;
    private Set<String> pendingPermissions;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Makes {@code callback} receive the outcome of the next logins, through
     * {@code callbackManager}.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl impl = (CallbackManagerImpl) callbackManager;
        impl.registerCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return LoginManager.this.onActivityResult(resultCode, callback);
                    }
                });
        synchronized (this) {
            this.callbackManager = impl;
        }
    }

    /** Removes the login callback from {@code callbackManager}. */
    public void unregisterCallback(CallbackManager callbackManager) {
        if (callbackManager instanceof CallbackManagerImpl) {
            ((CallbackManagerImpl) callbackManager).unregisterCallback(
                    CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        }
    }

    /** Starts a login that asks for the given read permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(permissions);
    }

    /** Starts a login that asks for the given publish permissions. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        startLogin(permissions);
    }

    /** Signs the account out: the current access token is cleared. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void startLogin(Collection<String> permissions) {
        final CallbackManagerImpl manager;
        synchronized (this) {
            pendingPermissions = permissions == null
                    ? new HashSet<String>() : new HashSet<>(permissions);
            manager = callbackManager;
        }
        if (manager == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int resultCode = AccessToken.getCurrentAccessToken() != null
                        ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                manager.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                        resultCode, null);
            }
        });
    }

    boolean onActivityResult(int resultCode, FacebookCallback<LoginResult> callback) {
        Set<String> requested;
        synchronized (this) {
            requested = pendingPermissions;
            pendingPermissions = null;
        }
        if (requested == null) {
            return false;
        }
        AccessToken account = AccessToken.getCurrentAccessToken();
        if (resultCode != Activity.RESULT_OK || account == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        Set<String> granted = new HashSet<>(requested);
        granted.removeAll(account.getPermissions());
        Set<String> all = new HashSet<>(account.getPermissions());
        all.addAll(requested);
        AccessToken token = new AccessToken(account.getToken(), account.getApplicationId(),
                account.getUserId(), all);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token, granted, Collections.<String>emptySet()));
        }
        return true;
    }
}
