/*
 * Handles a tap on the request-appointment card by running a SelectSlotCallback through
 * AccessChecker.runForLevel with the fragment's activity and level.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class RequestMeetingClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;

	RequestMeetingClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AccessChecker.runForLevel(fragment.getActivity(), fragment.level, new SelectSlotCallback(this));
	}
}
