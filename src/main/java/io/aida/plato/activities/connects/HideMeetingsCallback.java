/*
 * Hides the upcoming-meetings card. UserProfileFragment.loadUpcomingMeetings passes it to
 * AccessChecker.runOrElse as the alternative to ShowMeetingsCallback.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.utils.Action;

class HideMeetingsCallback implements Action {

	final UserProfileFragment fragment;

	HideMeetingsCallback(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		fragment.upcomingMeetingsCard.setVisibility(View.GONE);
	}
}
