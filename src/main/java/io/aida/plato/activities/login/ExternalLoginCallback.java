/*
 * Handles the result of an external-id login. Success completes the login; failure clears the
 * progress state and reports the error.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ExternalLoginCallback extends ResultListener<User> {

    final ExternalLoginNoPassActivity activity;
    ExternalLoginCallback(ExternalLoginNoPassActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, User result) {

        if (success) {
            activity.completeLogin();
        }else{
            // The failure path hides the overlay that submitExternalId showed, logs out any
            // Facebook session and shows "login.external.message.error".
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.getString("login.external.message.error"));
        }

    }

}
