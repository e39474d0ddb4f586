/*
 * Replaces the microphone button's handler for logged-out users. A tap opens the login alert for
 * the fragment's level instead of starting a recording.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.activities.login.LoginAlertDialog;

class LoginForMicClickListener implements View.OnClickListener {

    final LoginGateCallback callback;

    LoginForMicClickListener(LoginGateCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        LoginAlertDialog.showLoginAlert(callback.fragment.getActivity(), callback.fragment.level);
    }
}
