package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The rows of the conversations screen: the user's conversations, and private messages added
 * after them. Read from a JSON array of conversations.
 */
public class ConversationList extends ArrayList<ConversationSummary> implements ConversationDirectory {

    public ConversationList() {
    }

    public ConversationList(JSONArray array) {
        for (JSONObject conversation : ModelLists.objectsOf(array)) {
            add(new Conversation(conversation));
        }
    }

    @Override
    public Conversation findConversation(String conversationId) {
        if (conversationId == null) {
            return null;
        }
        for (ConversationSummary row : this) {
            if (row instanceof Conversation && conversationId.equals(row.getId())) {
                return (Conversation) row;
            }
        }
        return null;
    }

    /**
     * The first conversation that the user with this id takes part in, or null.
     */
    public Conversation findByUser(String userId) {
        for (ConversationSummary row : this) {
            if (row instanceof Conversation && ((Conversation) row).hasUser(userId)) {
                return (Conversation) row;
            }
        }
        return null;
    }

    /**
     * The rows as a JSON array, the form the constructor reads.
     */
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (ConversationSummary row : this) {
            if (row instanceof Model) {
                array.put(((Model) row).toJson());
            }
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
