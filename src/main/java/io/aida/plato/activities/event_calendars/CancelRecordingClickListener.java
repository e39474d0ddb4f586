/*
 * Abandons an audio note in progress: it restores the text-entry row, stops the recorder, deletes
 * the partly written file and tells the user.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

class CancelRecordingClickListener implements View.OnClickListener {
    final NotesSetupCallback parent;

    CancelRecordingClickListener(NotesSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.editContainer.setVisibility(View.VISIBLE);
        parent.fragment.recordingContainer.setVisibility(View.GONE);
        // The recorder is stopped before the delete, so it no longer writes to the file being
        // removed.
        parent.fragment.stopRecording();
        if (parent.fragment.mediaFile != null && parent.fragment.mediaFile.exists()) {
            parent.fragment.mediaFile.delete();
        }
        Snackbar.make(parent.fragment.getView(), "Recording canceled", Snackbar.LENGTH_LONG).show();

        // Clearing mediaFile keeps onSaveInstanceState from storing the path of the deleted file.
        parent.fragment.mediaFile = null;
    }
}
