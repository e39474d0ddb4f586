package io.aida.plato.activities.posts;

import android.widget.CompoundButton;

/**
 * Reacts to the post-to-Facebook checkbox on the upload screen.
 */
class UploadCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UploadUserImageActivity activity;

    UploadCheckedChangeListener(UploadUserImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads postToFacebook itself rather than isChecked, so requestFacebookPublishPermission runs only while
        // that box is checked. Unchecking does nothing.
        if(activity.postToFacebook.isChecked()) {
            activity.requestFacebookPublishPermission();
        }
    }
}
