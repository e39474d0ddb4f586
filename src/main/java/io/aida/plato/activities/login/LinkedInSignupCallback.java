/*
 * Ends the LinkedIn signup path. Success completes the login on the activity, reached through the
 * parent API listener. Failure hides the overlay and shows a fixed message.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.linkedin.platform.LISessionManager;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class LinkedInSignupCallback extends ResultListener<User> {

    final LinkedInApiListener parent;

    LinkedInSignupCallback(LinkedInApiListener parent){

        this.parent = parent;

    }

    @Override
    public void onResult(boolean success, User result) {

        if (success) {

            parent.activity.completeLogin();

        }else{

            parent.activity.overlay.setVisibility(View.GONE);
            // Clearing the LinkedIn session matches the Facebook logOut in the other failure
            // callbacks.
            LISessionManager.getInstance(parent.activity.getApplicationContext()).clearSession();
            ToastUtils.show(parent.activity, "Sign up failed. Please try again later.");

        }

    }

}
