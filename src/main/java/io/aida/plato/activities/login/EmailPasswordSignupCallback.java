/*
 * Handles the result of an email/password signup. On success it completes the login through the
 * signup activity; on failure it undoes the visible progress state.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class EmailPasswordSignupCallback extends ResultListener<User> {

    final EmailPasswordSignupActivity activity;
    EmailPasswordSignupCallback(EmailPasswordSignupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, User result) {

        if (success) {
            activity.completeLogin();
        }else{
            // The failure path hides the overlay, logs out any Facebook session and shows the
            // localized "signup.message.error" text.
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.getString("signup.message.error"));
        }

    }

}
