/*
 * Fills the status card's name and photo from the current user when the access check passes. The
 * photo is loaded from the user's image URL, or from the default profile drawable when that URL is
 * empty.
 */
package io.aida.plato.activities.profile;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import io.aida.plato.assessments.User;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class ProfileUserCallback implements Action {

    final ProfileStatusFragment owner;

    ProfileUserCallback(ProfileStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        User user = owner.dataHelper.getUser();
        owner.nameView.setText(user.getName());
        if (StringUtils.isNotEmpty(user.getImageUrl())) {
            Picasso
                    .with(owner.getActivity())
                    .load(user.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(owner.photoView);
        } else {
            Picasso
                    .with(owner.getActivity())
                    .load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(owner.photoView);
        }
    }
}
