/*
 * Handles the result of a PIN reset request, which carries no payload. Success opens the PIN login
 * through the activity.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class EmailResetPinCallback extends ResultListener<Void> {

    final EmailResetPinActivity activity;
    EmailResetPinCallback(EmailResetPinActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Void result) {

        if (success) {
            activity.openPinLogin();
        }else{
            // On failure the overlay is hidden, any Facebook session is logged out and the
            // localized "resetpin.message.error" text is shown.
            activity.overlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, activity.strings.getString("resetpin.message.error"));
        }

    }

}
