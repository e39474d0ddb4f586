/*
 * Receives the login result for EmailPinLoginActivity. The User value is not read: success calls
 * completeLogin, and failure hides the overlay, logs out through the Facebook LoginManager and
 * shows the login error string.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class LoginResultCallback extends ResultListener<User> {

    final EmailPinLoginActivity activity;

    LoginResultCallback(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, User user) {
        if (status) {
            activity.completeLogin();
        }
        else {
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.get("login.message.error"));
        }
    }
}
