/*
 * Handles the camera permission for the "take photo" menu item. A grant calls
 * EditProfileFragment.launchCamera through the menu listener's fragment. A permanent denial shows
 * a snackbar whose Settings action is the CameraPermissionSettingsListener built for this
 * listener.
 */
package io.aida.plato.activities.profile;

import android.support.design.widget.Snackbar;
import android.view.View;

class CameraPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    final PickImageMenuListener listener;
    View.OnClickListener settingsClickListener;

    CameraPermissionListener(PickImageMenuListener listener) {
        this.listener = listener;
        this.settingsClickListener = new CameraPermissionSettingsListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
        listener.fragment.launchCamera();
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
        // A denial that is not permanent shows nothing, and tapping the menu item again asks for
        // the permission again.
        if (response.isPermanentlyDenied()) {
            Snackbar snackbar = Snackbar.make(listener.fragment.getView(), "Enable permission to camera", 0)
                    .setAction("Settings", settingsClickListener);

            snackbar.show();

        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest request, com.karumi.dexter.PermissionToken token) {
        // Goes on with the request without showing any rationale of its own.
        token.continuePermissionRequest();
    }
}
