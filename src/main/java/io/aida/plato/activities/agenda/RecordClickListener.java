/*
 * Turns a microphone-button tap into an audio permission request, and a RecordPermissionListener
 * handles the outcome.
 */
package io.aida.plato.activities.agenda;

import android.Manifest;
import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final NoteInputSetupCallback callback;

    RecordClickListener(NoteInputSetupCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // A tap made while a permission request is pending is dropped instead of starting a second
        // one.
        if (!com.karumi.dexter.Dexter.isRequestOngoing())
            com.karumi.dexter.Dexter.checkPermission(new RecordPermissionListener(this), Manifest.permission.RECORD_AUDIO);

    }
}
