/*
 * Lays out a chat thread in a RecyclerView. Messages sent by the current user bind to the right
 * bubble and all others to the left, with relative times from PrettyTime in the app locale. The
 * adapter works on the MessageList it was given, so addMessage appends to that same list.
 * lastMessageTimestamp gives the cut-off used for incremental loads.
 */
package io.aida.plato.activities.connects;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Message;
import io.aida.plato.assessments.MessageList;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class MessagesAdapter extends RecyclerView.Adapter {

    final ThemeStyler styler;

    private final org.ocpsoft.prettytime.PrettyTime timeFormatter;
    private final Context context;
    private final LayoutInflater inflater;
    private final MessageList messages;
    /**
     * Read once at construction, so a change of user needs a new adapter.
     */
    private final String currentUserId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }


    public MessagesAdapter(Context context, MessageList messages, Level level) {
        timeFormatter = new org.ocpsoft.prettytime.PrettyTime().setLocale(AppConfig.getLocale(context));
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.styler = new ThemeStyler(context, level);
        this.currentUserId = AppPrefs.getCurrentUserId(context);
    }

    public MessageViewHolder createMessageHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(this, this.inflater.inflate(R.layout.connect_message_item, parent, false));
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        Message message = messages.get(position);

        // Both branches set both containers because rows are recycled; without that, a row last
        // used for the other side would show two bubbles. The sender id must be non-null for
        // equals to be called.
        if (message.getSenderId().equals(currentUserId)) {
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.leftContainer.setVisibility(View.GONE);
            holder.message = message;
            holder.rightMessage.setText(message.getText());
            holder.rightTime.setText(timeFormatter.format(message.getDate()));
        } else {
            holder.leftContainer.setVisibility(View.VISIBLE);
            holder.rightContainer.setVisibility(View.GONE);
            holder.message = message;
            holder.leftMessage.setText(message.getText());
            holder.leftTime.setText(timeFormatter.format(message.getDate()));
        }

    }

    public String lastMessageTimestamp() {
        if (messages.size() > 0) {
            // seconds since epoch of the last message, plus one second
            return String.valueOf((messages.get(messages.size() - 1).getDate().getTime() / 1000) + 1);
        } else {
            return "";
        }
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void addMessage(Message message) {
        // With 3 messages, the new one goes to index 3, which is the position notified.
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }
}
