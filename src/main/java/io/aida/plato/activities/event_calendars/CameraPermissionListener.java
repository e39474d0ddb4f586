/*
 * Receives Dexter's answer to the camera permission request started by CameraClickListener. A
 * grant reaches the notes fragment through the parent chain and starts a photo capture. A
 * permanent denial offers a Settings action through CameraSettingsClickListener.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

class CameraPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {

    final CameraClickListener parent;
    /**
     * Built once per listener and reused as the snackbar action each time a denial is shown.
     */
    View.OnClickListener settingsAction;

    CameraPermissionListener(CameraClickListener parent) {
        this.parent = parent;
        this.settingsAction = new CameraSettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
        // parent.parent is the NotesSetupCallback, whose fragment creates the target file and
        // launches the camera.
        parent.parent.fragment.capturePhoto();
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
        // The snackbar appears only when the permission is permanently denied. Otherwise the denial produces no
        // message.
        if (response.isPermanentlyDenied()) {
            Snackbar.make(parent.parent.fragment.getView(), "Enable permission to camera", Snackbar.LENGTH_LONG)
                    .setAction("Settings", settingsAction).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, com.karumi.dexter.PermissionToken token) {
        // Continues straight to the system prompt without showing a rationale dialog first.
        token.continuePermissionRequest();
    }
}
