/*
 * Receives the fetched appointment list, stores it on the profile fragment and rewrites the
 * upcoming-meetings sentence, then swaps the progress wheel for the calendar icon.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.data.ResultListener;

class MeetingsResultCallback extends ResultListener<AppointmentList> {

	final MeetingsFetchCallback listener;

	MeetingsResultCallback(MeetingsFetchCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(boolean success, AppointmentList result) {
		// On failure nothing is touched, so the wheel stays visible and the earlier list and text
		// remain.
		if (success) {
			listener.fragment.upcomingMeetings = result;
			// For example, 3 results give "You have 3 upcoming Appointments with ..." and zero
			// results give the "no upcoming" wording.
			if (result.size() != 0) {
				listener.fragment.upcomingMeetingsText.setText("You have " + result.size() + " upcoming Appointments with " + listener.fragment.user.getName());
			} else {
				listener.fragment.upcomingMeetingsText.setText("You have no upcoming Appointments with " + listener.fragment.user.getName());
			}
			listener.fragment.meetingsProgress.setVisibility(View.GONE);
			listener.fragment.upcomingMeetingsIcon.setVisibility(View.VISIBLE);
		}
	}
}
