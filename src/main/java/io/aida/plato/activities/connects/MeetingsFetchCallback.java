/*
 * Refreshes the upcoming-meetings card. It first shows the locally held list through
 * loadUpcomingMeetings, then spins the progress wheel and asks SlotRequestRepository to fetch the
 * user's requests, which MeetingsResultCallback receives.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.data.SlotRequestRepository;
import io.aida.plato.utils.Action;

class MeetingsFetchCallback implements Action {

	final UserProfileFragment fragment;

	MeetingsFetchCallback(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		fragment.loadUpcomingMeetings();
		fragment.meetingsProgress.setVisibility(View.VISIBLE);
		fragment.meetingsProgress.spin();
		SlotRequestRepository repository = new SlotRequestRepository(fragment.getActivity(), fragment.level);
		repository.fetchRequests(fragment.user.getId(), new MeetingsResultCallback(this));
	}
}
