/*
 * Handles a tap on the upcoming-meetings card by running a MeetingsWithUserCallback through
 * AccessChecker.runForLevel with the fragment's activity and level.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class UpcomingMeetingsClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;

	UpcomingMeetingsClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AccessChecker.runForLevel(fragment.getActivity(), fragment.level, new MeetingsWithUserCallback(this));
	}
}
