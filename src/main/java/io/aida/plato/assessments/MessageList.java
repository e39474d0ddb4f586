package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messages of a conversation, oldest first.
 */
public class MessageList extends ArrayList<Message> {

    public MessageList() {
    }

    public MessageList(Collection<? extends Message> messages) {
        super(messages);
    }

    public MessageList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject message = array.optJSONObject(i);
                if (message != null) {
                    add(new Message(message));
                }
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Message message : this) {
            array.put(message.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
