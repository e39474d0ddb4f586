/*
 * Reads the user's appointments already held by SlotRequestRepository, without a network fetch,
 * and stores them on the fragment. When a list comes back, it shows the meetings card with a
 * sentence counting them.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.data.SlotRequestRepository;
import io.aida.plato.utils.Action;

class ShowMeetingsCallback implements Action {

	final UserProfileFragment fragment;

	ShowMeetingsCallback(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		SlotRequestRepository repository = new SlotRequestRepository(fragment.getActivity(), fragment.level);
		fragment.upcomingMeetings = repository.getRequestsForUser(fragment.user);
		// A null list leaves the card's visibility and text as they were. An empty list still
		// shows the card, with the "no upcoming" wording.
		if (fragment.upcomingMeetings != null) {
			fragment.upcomingMeetingsCard.setVisibility(View.VISIBLE);
			if (fragment.upcomingMeetings.size() == 0) {
				fragment.upcomingMeetingsText.setText("You have no upcoming Appointments with " + fragment.user.getName());
			} else {
				fragment.upcomingMeetingsText.setText("You have " + fragment.upcomingMeetings.size() + " upcoming Appointments with " + fragment.user.getName());
			}
		}
	}
}
