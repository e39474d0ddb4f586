/*
 * Acts on the photo menu choice. It dismisses the sheet, then asks for READ_EXTERNAL_STORAGE for
 * the gallery or CAMERA for a photo. The matching permission listener carries the flow on.
 */
package io.aida.plato.activities.profile;

import android.Manifest;
import android.view.MenuItem;

import io.aida.plato.app.R;

class PickImageMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {

    final EditProfileFragment fragment;

    PickImageMenuListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (fragment.bottomSheet.isSheetShowing()) {
            fragment.bottomSheet.dismissSheet();
        }
        if (menuItem.getItemId() == R.id.from_gallery) {
            // While a permission request is still pending, this tap does nothing.
            if (!com.karumi.dexter.Dexter.isRequestOngoing()) {
                com.karumi.dexter.Dexter.checkPermission(new GalleryPermissionListener(this),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
            }
        } else if (menuItem.getItemId() == R.id.take_photo) {
            if (! com.karumi.dexter.Dexter.isRequestOngoing()) {
                com.karumi.dexter.Dexter.checkPermission(new CameraPermissionListener(this),
                        Manifest.permission.CAMERA
                );
            }
        }
        // Returns true for every item, unknown ids included, so each click counts as handled.
        return true;
    }
}
