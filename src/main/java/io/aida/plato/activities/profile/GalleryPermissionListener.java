/*
 * Handles the storage read permission for the gallery menu item. A grant opens a chooser for
 * images, and a permanent denial shows a snackbar whose Settings action is the
 * GalleryPermissionSettingsListener built for this listener.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.utils.RequestCodes;

class GalleryPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {


    final PickImageMenuListener listener;
    View.OnClickListener settingsClickListener;

    GalleryPermissionListener(PickImageMenuListener listener) {
        this.listener = listener;
        this.settingsClickListener = new GalleryPermissionSettingsListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Started from the fragment, not the activity, so the picked image reaches
        // EditProfileFragment.onActivityResult under RequestCodes.GALLERY.
        listener.fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCodes.GALLERY);
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
        // A denial that is not permanent shows nothing. Picking the gallery item again repeats the
        // permission check.
        if (response.isPermanentlyDenied()) {
            Snackbar snackbar = Snackbar.make(listener.fragment.getView(), "Enable permission to read external storage", 0)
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
