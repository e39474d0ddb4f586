/*
 * Opens ShowImageModalActivity with the level and the picture's URL when the profile image is
 * tapped.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;

class ProfileImageClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;

	ProfileImageClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// With no image URL the tap does nothing, since the default drawable shown in that case
		// has no URL to open.
		if (StringUtils.isNotEmpty(fragment.user.getImageUrl())) {
			Intent intent = new Intent(fragment.getActivity(), ShowImageModalActivity.class);
			new IntentBuilder(intent).putLevel("level", fragment.level).putString("url", fragment.user.getImageUrl()).build();
			fragment.startActivity(intent);
		}
	}
}
