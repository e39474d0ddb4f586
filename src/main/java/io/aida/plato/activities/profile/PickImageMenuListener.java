package io.aida.plato.activities.profile;

import android.Manifest;
import android.view.MenuItem;

import io.aida.plato.app.R;

/**
 * Handles the image source menu. The gallery item requests read storage permission and the photo
 * item requests camera permission. Each listener starts its flow once permission is granted.
 */
class PickImageMenuListener implements com.flipboard.bottomsheet.commons.f_2 {

    final EditProfileFragment fragment;

    PickImageMenuListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(MenuItem menuItem) {
        if (fragment.bottomSheet.d()) {
            fragment.bottomSheet.c();
        }
        if (menuItem.getItemId() == R.id.from_gallery) {
            if (!com.karumi.dexter.b_2.a()) {
                com.karumi.dexter.b_2.a(new GalleryPermissionListener(this),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
            }
        } else if (menuItem.getItemId() == R.id.take_photo) {
            if (! com.karumi.dexter.b_2.a()) {
                com.karumi.dexter.b_2.a(new CameraPermissionListener(this),
                        Manifest.permission.CAMERA
                );
            }
        }
        // The menu item is always reported as handled.
        return true;
    }
}
