/*
 * Receives the outcome of the storage-read permission request started by AttachMenuItemListener. A
 * grant opens an image picker, and a permanent denial shows a Snackbar on the image-source sheet
 * whose Settings action runs GallerySettingsClickListener.
 */
package io.aida.plato.activities.posts;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

class GalleryPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    final AttachMenuItemListener listener;
    View.OnClickListener settingsClickListener;

    GalleryPermissionListener(AttachMenuItemListener listener) {
        this.listener = listener;
        settingsClickListener = new GallerySettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        listener.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), io.aida.plato.utils.RequestCodes.PICK_IMAGE);
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
        // The Snackbar with a Settings action appears only when the permission is permanently denied. Otherwise
        // nothing is shown.
        if(response.isPermanentlyDenied()) {
            Snackbar.make(listener.activity.imageSourceSheet, "Enable permission to read external storage", Snackbar.LENGTH_LONG)
                    .setAction("Settings", settingsClickListener)
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest request, com.karumi.dexter.PermissionToken token) {
        // The request continues without showing a rationale first.
        token.continuePermissionRequest();
    }

}
