/*
 * Reacts to the camera permission result. On grant it starts photo capture through the notes
 * fragment, reached via owner.callback.fragment. On permanent denial it shows a snackbar whose
 * Settings action goes to the CameraSettingsClickListener built once in the constructor.
 */
package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

class CameraPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    final CameraClickListener owner;
    View.OnClickListener clickListener;

    CameraPermissionListener(CameraClickListener owner){
        this.owner = owner;
        this.clickListener = new CameraSettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse permissionGrantedResponse) {
        owner.callback.fragment.takePhoto();
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse permissionDeniedResponse) {
        // A plain denial does nothing, so the user can simply tap the camera button again. Only a
        // permanent denial, after which the system prompt no longer appears, points the user to
        // settings.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            Snackbar.make(owner.callback.fragment.getView(), "Enable permission to camera", Snackbar.LENGTH_LONG)
                    .setAction("Settings", clickListener)
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permissionRequest, com.karumi.dexter.PermissionToken permissionToken) {
        // Continues the request without showing an explanation first.
        permissionToken.continuePermissionRequest();
    }


}
