/*
 * Finishes an audio note. It switches back to the text-entry row and stops the recorder, then
 * saves a Note whose audio attribute is the recorded file's path and whose item_id is the
 * fragment's event. The notes list is then reloaded and mediaFile is cleared.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.assessments.Note;
import io.aida.plato.utils.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class DoneRecordingClickListener implements View.OnClickListener {
    final NotesSetupCallback parent;


    DoneRecordingClickListener(NotesSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.editContainer.setVisibility(View.VISIBLE);
        parent.fragment.recordingContainer.setVisibility(View.GONE);
        // Stopping first finalizes the output file before its path is stored in the note.
        parent.fragment.stopRecording();
        // text is empty because this note carries only audio. time is in whole seconds, and the
        // integer division truncates, so 5999 ms becomes 5.
        JSONObject data_attrs = new JsonBuilder()
                .put("text", "").put("audio", parent.fragment.mediaFile.getAbsolutePath()).put("time", new Date().getTime() / 1000)
                .put("item_id", parent.fragment.event.getId()).build();
        parent.fragment.notesStore.save(new Note(data_attrs));
        Snackbar.make(parent.fragment.getView(), parent.fragment.strings.get("eventcalendar.message.note_saved"), Snackbar.LENGTH_LONG).show();
        parent.fragment.loadNotesIfLoggedIn();
        // Cleared so the next capture or recording starts with no leftover file.
        parent.fragment.mediaFile = null;
    }
}
