/*
 * Opens the image picker sheet of EditProfileFragment when the profile photo is tapped.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class ProfileImageClickListener implements View.OnClickListener {

    final EditProfileFragment fragment;

    ProfileImageClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showImagePicker();
    }
}
