/*
 * Wires the note controls for a logged-in user: Done on the text field, the camera and mic
 * buttons, and the done and cancel buttons of the recording row. Each listener keeps this callback
 * as its path back to the fragment.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.utils.Action;

class NotesSetupCallback implements Action {

    final EventNotesFragment fragment;

    NotesSetupCallback(EventNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.noteInput.setOnEditorActionListener(new NoteSubmitListener(this));

        fragment.cameraButton.setOnClickListener(new CameraClickListener(this));
        fragment.micButton.setOnClickListener(new RecordAudioClickListener(this));

        fragment.doneRecordingButton.setOnClickListener(new DoneRecordingClickListener(this));
        fragment.cancelRecordingButton.setOnClickListener(new CancelRecordingClickListener(this));
    }
}
