/*
 * Opens ConversationModalActivity for the profile's user. It passes the level, the user's id and
 * name, and also the id of an existing conversation when ConversationService finds one for that
 * user.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;

import io.aida.plato.assessments.Conversation;
import io.aida.plato.data.ConversationService;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.IntentBuilder;

class ConversationCallback implements Action {

	final ChatClickListener listener;

	ConversationCallback(ChatClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(listener.fragment.getActivity(), ConversationModalActivity.class);
		// findByUser can return null. In that case conversation_id is left out of the extras, so
		// the modal gets only to_id and name.
		Conversation conversation = new ConversationService(listener.fragment.getActivity(), listener.fragment.level).getConversationList().findByUser(listener.fragment.user.getId());
		IntentBuilder builder = new IntentBuilder(intent);
		builder.putLevel("level", listener.fragment.level);
		// Reuse an existing conversation with this user when there is one
		if (conversation != null) {
			builder.putString("conversation_id", conversation.getId());
		}
		// The builder wraps the same Intent object that startActivity receives, so the extras set
		// here travel with it.
		builder.putString("to_id", listener.fragment.user.getId()).putString("name", listener.fragment.user.getName()).build();
		listener.fragment.startActivity(intent);
	}
}
