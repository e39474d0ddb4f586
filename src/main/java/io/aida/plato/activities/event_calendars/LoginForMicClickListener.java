/*
 * Shows the login alert when clicked, using the activity and level of the fragment held by the
 * owning GuestSetupCallback.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.activities.login.LoginAlertDialog;

class LoginForMicClickListener implements View.OnClickListener {
    final GuestSetupCallback owner;

    LoginForMicClickListener(GuestSetupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The activity and level are read when the click happens, not when the listener is built.
        LoginAlertDialog.showLoginAlert(owner.fragment.getActivity(), owner.fragment.level);
    }
}
