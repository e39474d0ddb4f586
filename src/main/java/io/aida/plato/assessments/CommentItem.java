package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A private message sent to the user: text, optional image and the sender ("user"). It shows as
 * a "PrivateMessage" card, can be commented on and is listed among the conversations.
 */
public class CommentItem extends FeedItem implements ConversationSummary {

    public CommentItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "PrivateMessage";
    }

    /**
     * The message text.
     */
    @Override
    public String getTitle() {
        return optString("text");
    }

    /**
     * The sender, or null when the message names none.
     */
    public User getUser() {
        JSONObject user = json.optJSONObject("user");
        return user == null ? null : new User(user);
    }

    @Override
    public String getSourceName() {
        User user = getUser();
        return user == null ? null : user.getName();
    }

    @Override
    public int getUnreadCount() {
        return json.optInt("unread_count", 0);
    }

    /**
     * The sender, unless the sender is the given user.
     */
    @Override
    public User getOtherUser(String currentUserId) {
        User user = getUser();
        if (user == null || (user.getId() != null && user.getId().equals(currentUserId))) {
            return null;
        }
        return user;
    }
}
