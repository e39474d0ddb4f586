package io.aida.plato.assessments;

/**
 * A row of the conversations screen: a chat with another user (Conversation) or a private
 * message (CommentItem).
 */
public interface ConversationSummary {

    String getId();

    /**
     * What the row shows when there is no other user to name.
     */
    String getTitle();

    int getUnreadCount();

    /**
     * The participant who is not the given user, or null when there is none.
     */
    User getOtherUser(String currentUserId);
}
