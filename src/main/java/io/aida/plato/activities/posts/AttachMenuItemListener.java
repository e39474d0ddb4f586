/*
 * Handles a tap in the image-source menu sheet of PostPrivateMessageActivity. It closes the sheet
 * and, for the gallery or camera item, asks for the matching runtime permission through Dexter.
 * The permission listener it creates keeps a reference back to this object and reaches the
 * activity through it.
 */
package io.aida.plato.activities.posts;

import android.Manifest;
import android.view.MenuItem;

import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class AttachMenuItemListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    final PostPrivateMessageActivity activity;

    AttachMenuItemListener(PostPrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // imageSourceSheet is checked before either item is handled.
        if (activity.imageSourceSheet.isSheetShowing()) {
            activity.imageSourceSheet.dismissSheet();
        }
        if(item.getItemId() == R.id.from_gallery) {
            // The permission request starts only while no other Dexter request is ongoing.
            if(!com.karumi.dexter.Dexter.isRequestOngoing()) {
                com.karumi.dexter.Dexter.checkPermission(new GalleryPermissionListener(this), Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else if(item.getItemId() == R.id.take_photo) {
            if(!com.karumi.dexter.Dexter.isRequestOngoing()) {
                com.karumi.dexter.Dexter.checkPermission(new CameraPermissionListener(this), Manifest.permission.CAMERA);
            }
        }

        // True is returned for every item, including ids that match neither branch, so the click
        // counts as consumed.
        return true;
    }
}
