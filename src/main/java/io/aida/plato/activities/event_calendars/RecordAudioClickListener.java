/*
 * Mic button for logged-in users: asks Dexter for RECORD_AUDIO and lets
 * RecordAudioPermissionListener start recording if the permission is granted.
 */
package io.aida.plato.activities.event_calendars;

import android.Manifest;
import android.view.View;

class RecordAudioClickListener implements View.OnClickListener {

    final NotesSetupCallback parent;

    RecordAudioClickListener(NotesSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Taps during a pending Dexter request are ignored, so requests never overlap.
        if (!com.karumi.dexter.Dexter.isRequestOngoing()) {
            com.karumi.dexter.Dexter.checkPermission(new RecordAudioPermissionListener(this), Manifest.permission.RECORD_AUDIO);
        }
    }
}
