/*
 * Cancels an audio note in progress. It swaps the text editor back in, stops the recorder, deletes
 * the partly written audio file and clears pendingFile, so no note is saved from that file.
 */
package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

class CancelRecordingClickListener implements View.OnClickListener {

    final NoteInputSetupCallback callback;

    CancelRecordingClickListener(NoteInputSetupCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.editContainer.setVisibility(View.VISIBLE);
        callback.fragment.recordingContainer.setVisibility(View.GONE);
        callback.fragment.stopRecording();
        if (callback.fragment.pendingFile != null) {
            if (callback.fragment.pendingFile.exists())
                callback.fragment.pendingFile.delete();
        }
        Snackbar.make(callback.fragment.getView(), "Recording canceled", Snackbar.LENGTH_LONG).show();
        // pendingFile is cleared after the delete so that no later save or restored state points
        // at the removed file.
        callback.fragment.pendingFile = null;
    }
}
