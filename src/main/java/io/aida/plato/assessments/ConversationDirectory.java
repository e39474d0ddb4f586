package io.aida.plato.assessments;

/**
 * The user's conversations, looked up by conversation id.
 */
public interface ConversationDirectory {

    /**
     * The conversation with this id, or null when there is none.
     */
    Conversation findConversation(String conversationId);
}
