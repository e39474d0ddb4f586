/*
 * Ends the Facebook signup path. Success completes the login on the activity, reached through the
 * parent profile callback. Failure hides the overlay, logs out of Facebook so the session does not
 * outlive the failed signup, and shows a fixed message.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class FacebookSignupCallback extends ResultListener<User> {

    final FacebookProfileCallback parent;

    FacebookSignupCallback(FacebookProfileCallback parent){

        this.parent = parent;

    }

    @Override
    public void onResult(boolean success, User result) {

        if (success) {

            parent.activity.completeLogin();

        }else{

            parent.activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(parent.activity, "Sign up failed. Please try again later.");

        }

    }

}
