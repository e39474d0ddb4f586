package io.aida.plato.activities.event_calendars;

import io.aida.plato.utils.Action;

/**
 * Guest setup: text entry is disabled, the camera button opens a login alert, and the mic button
 * gets LoginForMicClickListener.
 */
class GuestSetupCallback implements Action {

    final EventNotesFragment fragment;

    GuestSetupCallback(EventNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.noteInput.setEnabled(false);
        fragment.cameraButton.setOnClickListener(new LoginClickListener(this));
        fragment.noteInput.setHint("Login to save a note");

        fragment.micButton.setOnClickListener(new LoginForMicClickListener(this));
    }
}
