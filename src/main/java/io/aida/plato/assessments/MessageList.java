/*
 * Holds a conversation's messages, copied from a collection or built from a JSON array (one
 * Message per object entry, others skipped), and writes them back through toString as that JSON
 * array's text.
 */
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
        for (JSONObject message : ModelLists.objectsOf(array)) {
            add(new Message(message));
        }
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
