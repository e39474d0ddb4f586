/*
 * Receives the outcome of the camera permission request started by AttachMenuItemListener and
 * reaches the activity through that listener's activity field. A grant launches the camera, and a
 * permanent denial offers a Snackbar whose Settings action runs CameraSettingsClickListener.
 */
package io.aida.plato.activities.posts;

import android.support.design.widget.Snackbar;
import android.view.View;

class CameraPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    final AttachMenuItemListener listener;
    View.OnClickListener settingsClickListener;

    CameraPermissionListener(AttachMenuItemListener listener) {
        this.listener = listener;
        // The settings listener is built once here and reused by every Snackbar this object shows.
        settingsClickListener = new CameraSettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
        // When the permission is granted, the activity opens the camera.
        listener.activity.launchCamera();
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
        // The Snackbar appears only when the permission is permanently denied.
        if(response.isPermanentlyDenied()) {
            Snackbar.make(listener.activity.imageSourceSheet, "Enable permission to camera", Snackbar.LENGTH_LONG)
                    .setAction("Settings", settingsClickListener)
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest request, com.karumi.dexter.PermissionToken token) {
        // No rationale is shown; the request simply continues.
        token.continuePermissionRequest();
    }
}
