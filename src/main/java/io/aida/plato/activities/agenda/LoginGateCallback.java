/*
 * Runs when no user is logged in. It disables the note field with a login hint and sends camera
 * and mic taps to the login alert.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.utils.Action;

class LoginGateCallback implements Action {

    final SessionNotesFragment fragment;

    LoginGateCallback(SessionNotesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.noteInput.setEnabled(false);
        fragment.noteInput.setHint("Login to save a note");
        fragment.cameraButton.setOnClickListener(new LoginForCameraClickListener(this));
        fragment.micButton.setOnClickListener(new LoginForMicClickListener(this));
    }
}
