/*
 * Switches a ConversationFragment to the conversation id carried by a NameHolder event, then
 * reloads it without the loading overlay; it is posted to the main thread.
 */
package io.aida.plato.activities.connects;

class ConversationEventRunnable implements Runnable{
    final ConversationFragment fragment;
    final NameHolder event;

    ConversationEventRunnable(ConversationFragment fragment, NameHolder event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        this.fragment.conversationId = event.getValue();

        fragment.loadConversation(false);
    }
}
