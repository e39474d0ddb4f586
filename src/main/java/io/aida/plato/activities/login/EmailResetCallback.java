/*
 * Handles the result of submitting a new password from EmailResetPasswordActivity: success moves
 * on to password login, while failure hides the overlay, logs out through the Facebook
 * LoginManager and toasts the reset-password error string.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class EmailResetCallback extends ResultListener<Void> {

    final EmailResetPasswordActivity activity;

    EmailResetCallback(EmailResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, Void data) {
        // Success only calls openPasswordLogin; unlike the reset-request callbacks, no toast is
        // shown.
        if (status) {
            activity.openPasswordLogin();
        }
        else {
            // On failure the overlay is hidden before the error toast is shown.
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.get("resetpassword.message.error"));
        }
    }
}
