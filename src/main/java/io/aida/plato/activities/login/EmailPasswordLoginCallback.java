/*
 * Handles the result of an email/password login. On success it completes the login through the
 * activity; on failure it undoes the visible progress state and reports the error.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class EmailPasswordLoginCallback extends ResultListener<User> {

    final EmailPasswordLoginActivity activity;
    EmailPasswordLoginCallback(EmailPasswordLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, User result) {

        if (success) {
            activity.completeLogin();
        }else{
            // The failure path hides the progress overlay, logs out any Facebook session and shows
            // the localized "login.message.error" text.
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.getString("login.message.error"));
        }

    }

}
