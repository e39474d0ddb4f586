package io.aida.plato.assessments;

import java.util.Date;

import org.json.JSONObject;

/**
 * One chat message of a conversation: {"id", "text", "sender_id", "created_at"}.
 */
public class Message extends Model {

    public Message(JSONObject json) {
        super(json);
    }

    public String getText() {
        return CardItem.optString(json, "text");
    }

    /**
     * The id of the user who wrote the message.
     */
    public String getSenderId() {
        return CardItem.optString(json, "sender_id");
    }

    /**
     * When the message was sent.
     */
    public Date getDate() {
        return CardItem.parseDate(json, "created_at");
    }
}
