/*
 * Sends the typed text into the current conversation when the fragment has an id; otherwise it
 * sends it as the first message of a new conversation with toId.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

class SendClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    SendClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps while a send is pending are ignored; sending is cleared by SendMessageCallback or
        // SendNewConversationCallback.
        if (!fragment.sending) {
            String message = fragment.messageInput.getText().toString();

            // Blank text is not sent, and the button and flag stay unchanged.
            if (StringUtils.isBlank(message)) {
                ToastUtils.show(fragment.getActivity(), "type message to post");
            } else {
                fragment.sendButton.setAlpha(0.5f);
                fragment.sending = true;

                if (StringUtils.isBlank(fragment.conversationId)) {
                    fragment.conversationService.startConversation(message, fragment.toId, new SendNewConversationCallback(this));
                } else {
                    fragment.conversationService.sendMessage(message, fragment.conversationId, new SendMessageCallback(this));
                }
            }
        }
    }
}
