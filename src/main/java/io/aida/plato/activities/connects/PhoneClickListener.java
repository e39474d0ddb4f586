package io.aida.plato.activities.connects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.utils.StringUtils;

/**
 * Opens the dialer with the profile's phone number filled in. ACTION_DIAL places no call, so no
 * call permission is needed. Does nothing when the user has no phone number.
 */
class PhoneClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;

	PhoneClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (StringUtils.isNotEmpty(fragment.user.getPhone())) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.user.getPhone()));
			fragment.getActivity().startActivity(intent);
		}
	}
}
