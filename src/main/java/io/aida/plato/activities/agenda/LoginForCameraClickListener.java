/*
 * Replaces the camera button's handler for users who are not logged in. A tap shows the login
 * alert for the fragment's level instead of taking a photo.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.activities.login.LoginAlertDialog;

class LoginForCameraClickListener implements View.OnClickListener {

    final LoginGateCallback callback;

    LoginForCameraClickListener(LoginGateCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        LoginAlertDialog.showLoginAlert(callback.fragment.getActivity(), callback.fragment.level);
    }
}
