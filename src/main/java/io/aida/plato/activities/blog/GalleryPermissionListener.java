/*
 * Handles the outcome of the storage-read permission request started from the image-source sheet.
 * A grant opens a system chooser for image content, and its result reaches
 * PostNewBlogActivity.onActivityResult under RequestCodes.GALLERY. A permanent denial shows a
 * snackbar over the sheet, whose Settings action runs GallerySettingsClickListener.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.aida.plato.utils.RequestCodes;

class GalleryPermissionListener implements PermissionListener {
    final ImageSourceMenuListener menuListener;
    View.OnClickListener snackbarAction;

    GalleryPermissionListener(ImageSourceMenuListener menuListener) {
        this.menuListener = menuListener;
        snackbarAction = new GallerySettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        menuListener.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCodes.GALLERY);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            Snackbar.make(menuListener.activity.imageSourceSheet, "Enable permission to read external storage", Snackbar.LENGTH_LONG).setAction("Settings", snackbarAction).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing a rationale first.
        token.continuePermissionRequest();
    }
}
