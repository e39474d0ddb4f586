package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Conversation;
import io.aida.plato.assessments.ConversationList;
import io.aida.plato.assessments.Message;
import io.aida.plato.assessments.MessageList;
import io.aida.plato.assessments.User;
import io.aida.plato.storage.core.ContentTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's chat conversations: lists them ("conversations") and keeps the last list
 * on the device, loads and sends messages, starts a conversation with another user, marks one
 * read and mutes or unmutes it. Every request needs a signed-in user; without one the callback
 * gets (false, null) and nothing is sent.
 */
public class ConversationService {

    final Context context;
    final Level level;
    private final UserSessionManager session;

    public ConversationService(Context context, Level level) {
        this.context = context;
        this.level = level;
        this.session = new UserSessionManager(context, level);
    }

    /**
     * The conversation list stored by the last load, empty when none was loaded.
     */
    public ConversationList getConversationList() {
        return new ConversationList(StoreJson.toArray(table().read()));
    }

    /**
     * The stored conversation with this id, or null.
     */
    public Conversation getConversation(String conversationId) {
        return getConversationList().findConversation(conversationId);
    }

    /**
     * Fetches the conversations, stores them and hands them on (to a callback that takes the
     * ConversationList or its ConversationDirectory view).
     */
    public void loadConversations(ResultListener<? super ConversationList> callback) {
        refreshConversations(new ConversationsReply(callback));
    }

    /**
     * The name ListLoader uses for loadConversations.
     */
    public void fetchItems(ResultListener<? super ConversationList> callback) {
        loadConversations(callback);
    }

    /**
     * Fetches the conversation list and stores it; the callback gets the response text.
     */
    private void refreshConversations(ResultListener<String> callback) {
        User user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), user)
                .b(level.getJsonUrl("conversations"))
                .asString().withResponse().setCallback(new StoreListCallback(this, callback));
    }

    /**
     * Loads messages of a conversation: before / after are message timestamps bounding the page
     * (either may be empty).
     */
    public void loadMessages(String conversationId, String before, String after, ResultListener<MessageList> callback) {
        User user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }
        String url = level.getJsonUrl(String.format("conversations/%s/messages", conversationId))
                + String.format("?before=%s&after=%s&count=", emptyIfNull(before), emptyIfNull(after));
        RequestBuilder.with(context.getApplicationContext(), user)
                .b(url)
                .asString().withResponse().setCallback(new MessagesReply(callback));
    }

    /**
     * Sends a message in an existing conversation; the callback gets the created message.
     */
    public void sendMessage(String text, String conversationId, ResultListener<Message> callback) {
        User user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), user)
                .d(level.getJsonUrl(String.format("conversations/%s/messages", conversationId)))
                .setBodyParameter("text", text)
                .asString().withResponse().setCallback(new MessageReply(callback));
    }

    /**
     * Starts a conversation with another user with a first message. The callback gets the
     * response text {"conversation": ..., "message": ...}; the new conversation is added to the
     * stored list.
     */
    public void startConversation(String text, String toId, ResultListener<String> callback) {
        User user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), user)
                .d(level.getJsonUrl("conversations"))
                .setBodyParameter("to_id", toId)
                .setBodyParameter("text", text)
                .asString().withResponse().setCallback(new StartReply(this, callback));
    }

    /**
     * Tells the server the user has read the conversation and sets its stored unread count to 0.
     */
    public void markAsRead(String conversationId) {
        User user = session.getCurrentUser();
        if (user == null) {
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), user)
                .d(level.getJsonUrl(String.format("conversations/%s/read", conversationId)))
                .setBodyParameter("id", conversationId)
                .asString().withResponse().setCallback(new UpdateReply(this, conversationId, "unread_count", 0, null));
    }

    /**
     * Mutes or unmutes the conversation's push notifications; the stored copy follows on success.
     */
    public void setMuted(String conversationId, boolean muted, ResultListener<Void> callback) {
        User user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), user)
                .d(level.getJsonUrl(String.format("conversations/%s/mute", conversationId)))
                .setBodyParameter("muted", String.valueOf(muted))
                .asString().withResponse().setCallback(new UpdateReply(this, conversationId, "muted", muted, callback));
    }

    ContentTable table() {
        User user = session.getCurrentUser();
        return new ContentTable(context, StoreDatabase.name("conversations", level, user == null ? "" : user.getId()));
    }

    /**
     * Sets one field of a stored conversation.
     */
    void updateStored(String conversationId, String key, Object value) {
        ContentTable table = table();
        JSONArray list = StoreJson.toArray(table.read());
        for (int i = 0; i < list.length(); i++) {
            JSONObject conversation = list.optJSONObject(i);
            if (conversation != null && conversationId.equals(conversation.optString("id"))) {
                try {
                    conversation.put(key, value);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                table.write(list.toString());
                return;
            }
        }
    }

    /**
     * Puts a new conversation at the top of the stored list.
     */
    void addStored(JSONObject conversation) {
        ContentTable table = table();
        JSONArray list = StoreJson.toArray(table.read());
        JSONArray updated = new JSONArray();
        updated.put(conversation);
        for (int i = 0; i < list.length(); i++) {
            updated.put(list.opt(i));
        }
        table.write(updated.toString());
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Stores a fetched conversation list before passing the text on.
     */
    static class StoreListCallback extends ApiCallback {
        final ConversationService service;
        final ResultListener<String> callback;

        StoreListCallback(ConversationService service, ResultListener<String> callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            service.table().write(StoreJson.toArray(body).toString());
            callback.onResult(true, body);
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }

    static class ConversationsReply extends ResultListener<String> {
        final ResultListener<? super ConversationList> callback;

        ConversationsReply(ResultListener<? super ConversationList> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, String body) {
            if (success) {
                callback.onResult(true, new ConversationList(StoreJson.toArray(body)));
            } else {
                callback.onResult(false, null);
            }
        }
    }

    static class MessagesReply extends ApiCallback {
        final ResultListener<MessageList> callback;

        MessagesReply(ResultListener<MessageList> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            callback.onResult(true, new MessageList(StoreJson.toArray(body)));
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }

    static class MessageReply extends ApiCallback {
        final ResultListener<Message> callback;

        MessageReply(ResultListener<Message> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            callback.onResult(true, new Message(StoreJson.toObject(body)));
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }

    static class StartReply extends ApiCallback {
        final ConversationService service;
        final ResultListener<String> callback;

        StartReply(ConversationService service, ResultListener<String> callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            JSONObject conversation = StoreJson.toObject(body).optJSONObject("conversation");
            if (conversation != null) {
                service.addStored(conversation);
            }
            callback.onResult(true, body);
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }

    /**
     * Applies a confirmed change to the stored conversation; the callback may be null.
     */
    static class UpdateReply extends ApiCallback {
        final ConversationService service;
        final String conversationId;
        final String key;
        final Object value;
        final ResultListener<Void> callback;

        UpdateReply(ConversationService service, String conversationId, String key, Object value,
                    ResultListener<Void> callback) {
            this.service = service;
            this.conversationId = conversationId;
            this.key = key;
            this.value = value;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            service.updateStored(conversationId, key, value);
            if (callback != null) {
                callback.onResult(true, null);
            }
        }

        @Override
        protected void onFailure() {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }
}
