/*
 * Runs for a logged-in user to wire up the notes screen. Done on the text field saves a note, the
 * camera and mic buttons ask for permission, and the done and cancel buttons end an audio
 * recording. Each listener keeps this callback so it can reach the fragment.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.utils.Action;

class NoteInputSetupCallback implements Action {

    final SessionNotesFragment fragment;

    NoteInputSetupCallback(SessionNotesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.noteInput.setOnEditorActionListener(new NoteEditorActionListener(this));
        fragment.cameraButton.setOnClickListener(new CameraClickListener(this));
        fragment.micButton.setOnClickListener(new RecordClickListener(this));
        fragment.doneButton.setOnClickListener(new DoneRecordingClickListener(this));
        fragment.cancelButton.setOnClickListener(new CancelRecordingClickListener(this));
    }
}
