/*
 * Holds the user's received private messages as comment items: one item is built from each JSON
 * object of an array, and the list is written back to a JSON array, whose text is also its string
 * form.
 */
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
        // Items are added in the order objectsOf yields them, so the list keeps that order.
        for (JSONObject message : ModelLists.objectsOf(array)) {
            add(new CommentItem(message));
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
