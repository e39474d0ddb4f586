/*
 * Opens SelectSlotModalActivity with the level and the profile user as a toString() string. It
 * reaches the fragment through the RequestMeetingClickListener that created it.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;

import io.aida.plato.activities.book_appointments.SelectSlotModalActivity;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.IntentBuilder;

class SelectSlotCallback implements Action {

	final RequestMeetingClickListener listener;

	SelectSlotCallback(RequestMeetingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(listener.fragment.getActivity(), SelectSlotModalActivity.class);
		new IntentBuilder(intent).putLevel("level", listener.fragment.level).putString("user", listener.fragment.user.toString()).build();
		listener.fragment.startActivity(intent);
	}
}
