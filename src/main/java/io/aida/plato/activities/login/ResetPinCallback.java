/*
 * Handles the reply to a PIN-reset request from EmailRequestResetPinActivity, in the same way as
 * the password-reset callback but with the forgotpin strings. Failure hides the overlay, logs out
 * through the Facebook LoginManager and toasts forgotpin.message.error, and no navigation follows.
 */
package io.aida.plato.activities.login;

import android.view.View;
import android.widget.Toast;

import com.facebook.login.LoginManager;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ResetPinCallback extends ResultListener<Void> {

    final EmailRequestResetPinActivity activity;

    ResetPinCallback(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, Void data) {
        if (status) {
            // Success shows the token-sent message as a long toast, then calls openResetPinForm.
            Toast.makeText(activity, activity.strings.get("forgotpin.message.tokensent"), Toast.LENGTH_LONG).show();
            activity.openResetPinForm();
        }
        else {
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.get("forgotpin.message.error"));
        }
    }
}
