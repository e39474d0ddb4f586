/*
 * Handles the outcome of the camera permission request started from the image-source sheet. A
 * grant launches the camera on the post screen. A permanent denial shows a snackbar over the
 * sheet, whose Settings action runs CameraSettingsClickListener.
 */
package io.aida.plato.activities.blog;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class CameraPermissionListener implements PermissionListener {
    final ImageSourceMenuListener menuListener;
    View.OnClickListener snackbarAction;

    CameraPermissionListener(ImageSourceMenuListener menuListener) {
        this.menuListener = menuListener;
        snackbarAction = new CameraSettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        menuListener.activity.launchCamera();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that is not permanent shows nothing.
        if (response.isPermanentlyDenied()) {
            Snackbar.make(menuListener.activity.imageSourceSheet, "Enable permission to camera", Snackbar.LENGTH_LONG).setAction("Settings", snackbarAction).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing a rationale first.
        token.continuePermissionRequest();
    }
}
