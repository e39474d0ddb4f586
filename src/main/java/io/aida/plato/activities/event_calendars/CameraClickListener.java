/*
 * Handles the camera button for logged-in users. A click asks Dexter for the camera permission,
 * and CameraPermissionListener acts on the answer.
 */
package io.aida.plato.activities.event_calendars;

import android.Manifest;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final NotesSetupCallback parent;

    CameraClickListener(NotesSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive while a Dexter request is still pending are ignored, so requests never
        // overlap.
        if (!com.karumi.dexter.Dexter.isRequestOngoing()) {
            com.karumi.dexter.Dexter.checkPermission(new CameraPermissionListener(this), Manifest.permission.CAMERA);
        }
    }
}
