/*
 * Handles a tap on the profile's chat card by running a ConversationCallback through
 * AccessChecker.runForLevel with the fragment's activity and level.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class ChatClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;

	ChatClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AccessChecker.runForLevel(fragment.getActivity(), fragment.level, new ConversationCallback(this));
	}
}
