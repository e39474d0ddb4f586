/*
 * Turns a camera-button tap into a camera permission request, and a CameraPermissionListener
 * handles the outcome.
 */
package io.aida.plato.activities.agenda;

import android.Manifest;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final NoteInputSetupCallback callback;

    CameraClickListener(NoteInputSetupCallback callback){
        this.callback = callback;
    }


    @Override
    public void onClick(View view) {
        // A tap made while a permission request is still pending is ignored, so no second request
        // is started.
        if (!com.karumi.dexter.Dexter.isRequestOngoing())
            com.karumi.dexter.Dexter.checkPermission(new CameraPermissionListener(this), Manifest.permission.CAMERA);
    }
}
