/*
 * Finishes an audio note. It restores the text editor, stops the recorder and stores a note whose
 * audio field is the recorded file's path. It then reloads the notes list and forgets the file.
 */
package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.assessments.Note;
import io.aida.plato.utils.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class DoneRecordingClickListener implements View.OnClickListener {

    final NoteInputSetupCallback callback;

    DoneRecordingClickListener(NoteInputSetupCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.editContainer.setVisibility(View.VISIBLE);
        callback.fragment.recordingContainer.setVisibility(View.GONE);
        callback.fragment.stopRecording();
        // Time is stored in whole seconds, so 12,345 ms becomes 12. The text stays empty because
        // the note's content is the audio path. The item_id ties the note to the current session.
        JSONObject noteObj = new JsonBuilder()
                .put("text", "")
                .put("audio", callback.fragment.pendingFile.getAbsolutePath())
                .put("time", new Date().getTime() / 1000)
                .put("item_id", callback.fragment.session.getId())
                .build();
        callback.fragment.notesStore.add(new Note(noteObj));
        Snackbar.make(callback.fragment.getView(), "Note Saved", Snackbar.LENGTH_LONG).show();
        callback.fragment.loadNotesIfLoggedIn();
        callback.fragment.pendingFile = null;
    }
}
