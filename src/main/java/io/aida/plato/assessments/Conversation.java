/*
 * Reads a conversation from its JSON object: title, unread count, muted flag and participants.
 * setMuted writes back into that same object, so later reads of isMuted see the change. getUsers
 * builds a new User list on each call, and hasUser and getOtherUser scan that list in the order of
 * "users".
 */
package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat between the user and other users: id, title, unread count, muted flag and the
 * participants ("users").
 */
public class Conversation extends Model implements ConversationSummary {

    public Conversation(JSONObject json) {
        super(json);
    }

    @Override
    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    @Override
    public int getUnreadCount() {
        return json.optInt("unread_count", 0);
    }

    public boolean isMuted() {
        return json.optBoolean("muted", false);
    }

    /**
     * Changes the held JSON, not a copy; a JSONException is rethrown unchecked.
     */
    public void setMuted(boolean muted) {
        try {
            json.put("muted", muted);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns a fresh list each call, so adding to or removing from it leaves "users" unchanged.
     */
    public List<User> getUsers() {
        List<User> users = new ArrayList<>();
        JSONArray array = json.optJSONArray("users");
        for (JSONObject user : ModelLists.objectsOf(array)) {
            users.add(new User(user));
        }
        return users;
    }

    /**
     * True when the user with this id takes part in the conversation.
     */
    public boolean hasUser(String userId) {
        // A null id never matches, not even a participant whose id is null.
        if (userId == null) {
            return false;
        }
        for (User user : getUsers()) {
            if (userId.equals(user.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public User getOtherUser(String currentUserId) {
        for (User user : getUsers()) {
            // The first participant with an id other than currentUserId wins, and participants
            // without an id are skipped; e.g. users [me, A, B] gives A.
            if (user.getId() != null && !user.getId().equals(currentUserId)) {
                return user;
            }
        }
        return null;
    }
}
