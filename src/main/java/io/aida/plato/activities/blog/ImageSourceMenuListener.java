/*
 * Handles a choice in the "Upload Photo" sheet. It first closes the sheet, then asks Dexter for a
 * permission: storage-read for the gallery item, or camera for the take-photo item. The listener
 * it passes continues the flow once the answer arrives.
 */
package io.aida.plato.activities.blog;

import android.Manifest;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class ImageSourceMenuListener implements MenuSheetView.OnMenuItemClickListener {
    final PostNewBlogActivity activity;

    ImageSourceMenuListener(PostNewBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.imageSourceSheet.isSheetShowing()) {
            activity.imageSourceSheet.dismissSheet();
        }

        if (item.getItemId() == R.id.from_gallery) {
            // A tap made while another permission request is still open is ignored rather than
            // starting a second request.
            if (!Dexter.isRequestOngoing()) {
                Dexter.checkPermission(new GalleryPermissionListener(this), Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else if (item.getItemId() == R.id.take_photo) {
            if (!Dexter.isRequestOngoing()) {
                Dexter.checkPermission(new CameraPermissionListener(this), Manifest.permission.CAMERA);
            }
        }
        return true;
    }
}
