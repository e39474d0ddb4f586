/*
 * Refreshes one row of the conversations list after a TitleHolder event, using the service's
 * stored copy of that conversation.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.assessments.Conversation;

class ConversationsEventRunnable implements Runnable {
    final ConversationsFragment fragment;
    final TitleHolder holder;

    ConversationsEventRunnable(ConversationsFragment fragment, TitleHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        Conversation conversation = this.fragment.conversationService.getConversation(holder.getValue());


        // Skipped when the id is unknown to the service or when no list adapter exists yet.
        if (conversation != null) {
            if (this.fragment.adapter != null) {
                this.fragment.adapter.updateConversation(conversation);
            }
        }
    }
}
