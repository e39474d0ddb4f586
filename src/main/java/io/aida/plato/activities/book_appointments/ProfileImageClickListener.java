/*
 * Opens ShowImageModalActivity for the profile picture when it is tapped, passing the current
 * level and the user's image URL. When the user has no image URL, the screen shows the default
 * picture and the tap is ignored, since there is no larger image to open.
 */
package io.aida.plato.activities.book_appointments;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;

class ProfileImageClickListener implements View.OnClickListener {

    final ConfirmMeetingFragment confirmFragment;

    ProfileImageClickListener(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        if (StringUtils.isNotEmpty(confirmFragment.user.getImageUrl())) {
            Intent intent = new Intent(confirmFragment.getActivity(), ShowImageModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", confirmFragment.level)
                    .put("url", confirmFragment.user.getImageUrl())
                    .build();
            confirmFragment.startActivity(intent);
        }
    }
}
