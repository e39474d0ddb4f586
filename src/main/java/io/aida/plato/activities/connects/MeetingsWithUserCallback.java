/*
 * Opens MeetingsWithUserModalActivity with the level, the profile user and the fragment's current
 * appointment list, with the user and the list both sent as toString() strings.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;

import io.aida.plato.activities.book_appointments.MeetingsWithUserModalActivity;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.IntentBuilder;

class MeetingsWithUserCallback implements Action {

	final UpcomingMeetingsClickListener listener;

	MeetingsWithUserCallback(UpcomingMeetingsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(listener.fragment.getActivity(), MeetingsWithUserModalActivity.class);
		// upcomingMeetings holds whatever the last local load or fetch stored. It starts as an
		// empty AppointmentList, so before any load the modal receives an empty list.
		new IntentBuilder(intent).putLevel("level", listener.fragment.level).putString("user", listener.fragment.user.toString()).putString("slot_requests", listener.fragment.upcomingMeetings.toString()).build();
		listener.fragment.startActivity(intent);
	}
}
