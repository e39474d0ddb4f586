/*
 * Receives the Facebook login button's result. On success the access token goes to
 * requestFacebookProfile; cancel and error only show a toast and leave the screen as it is.
 */
package io.aida.plato.activities.login;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import io.aida.plato.utils.ToastUtils;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final FacebookLoginActivity activity;
    FacebookLoginCallback(FacebookLoginActivity activity){
        this.activity = activity;
    }

    public void handleLoginResult(LoginResult result) {
        activity.requestFacebookProfile(result.getAccessToken());
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handleLoginResult(loginResult);
    }

    @Override
    public void onCancel() {
        ToastUtils.show(activity, "Login cancelled");
    }

    @Override
    public void onError(FacebookException e) {
        // Errors are logged under the activity's className tag. No overlay needs hiding here,
        // since it is shown only once a token arrives.
        Log.e(activity.className, "fail", e);
        ToastUtils.show(activity, "Login failed");
    }
}
