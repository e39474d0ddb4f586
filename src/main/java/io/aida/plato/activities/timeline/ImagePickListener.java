package io.aida.plato.activities.timeline;

import android.content.Intent;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.app.R;
import io.aida.plato.utils.RequestCodes;

/**
 * Choice in the timeline's photo sheet. "From gallery" opens the image picker, whose result
 * TimelineFragment receives under RequestCodes.imagePick; "Take photo" starts the camera through
 * TimelineFragment.launchCamera. Either way the photo then goes to UploadUserImageActivity.
 */
class ImagePickListener implements MenuSheetView.OnMenuItemClickListener {

    final TimelineFragment fragment;

    ImagePickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (fragment.bottomSheet.isSheetShowing()) {
            fragment.bottomSheet.dismissSheet();
        }
        if (menuItem.getItemId() == R.id.from_gallery) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCodes.imagePick);
        } else if (menuItem.getItemId() == R.id.take_photo) {
            fragment.launchCamera();
        }
        // The menu item is always reported as handled.
        return true;
    }
}
