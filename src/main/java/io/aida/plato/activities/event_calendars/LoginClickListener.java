/*
 * Guest-mode handler for the note camera button: a click shows the login alert for the fragment's
 * level instead of opening the camera.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.activities.login.LoginAlertDialog;

class LoginClickListener implements View.OnClickListener {

    final GuestSetupCallback parent;

    LoginClickListener(GuestSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        LoginAlertDialog.showLoginAlert(parent.fragment.getActivity(), parent.fragment.level);
    }
}
