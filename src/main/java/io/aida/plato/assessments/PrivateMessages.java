package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The private messages the user received (B/users/{user}/private_messages.json), listed among the
 * conversations.
 */
public class PrivateMessages extends ArrayList<CommentItem> {

    public PrivateMessages() {
    }

    public PrivateMessages(Collection<? extends CommentItem> messages) {
        super(messages);
    }

    public PrivateMessages(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject message = array.optJSONObject(i);
                if (message != null) {
                    add(new CommentItem(message));
                }
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (CommentItem message : this) {
            array.put(message.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
