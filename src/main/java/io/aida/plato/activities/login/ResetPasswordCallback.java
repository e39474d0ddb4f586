/*
 * Handles the reply to a password-reset request from EmailRequestResetPasswordActivity. Success
 * moves on to the reset form; failure hides the overlay, logs out through the Facebook
 * LoginManager and leaves the user on the request screen.
 */
package io.aida.plato.activities.login;

import android.view.View;
import android.widget.Toast;

import com.facebook.login.LoginManager;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ResetPasswordCallback extends ResultListener<Void> {

    final EmailRequestResetPasswordActivity activity;

    ResetPasswordCallback(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, Void data) {
        if (status) {
            // Success shows the token-sent message as a long toast, then calls openResetPasswordForm.
            Toast.makeText(activity, activity.strings.get("forgotpassword.message.tokensent"), Toast.LENGTH_LONG).show();
            activity.openResetPasswordForm();
        }
        else {
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            // The error goes through ToastUtils, while the success message uses a long platform
            // Toast directly.
            ToastUtils.show(activity, activity.strings.get("forgotpassword.message.error"));
        }
    }
}
