package io.aida.plato.activities.connects;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.ConversationList;
import io.aida.plato.assessments.ConversationSummary;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

/**
 * Lists conversation summaries. The click listener tells row kinds apart by their exact class.
 */
public class ConversationsAdapter extends RecyclerView.Adapter {

    final ThemeStyler styler;

    Level level;
    final Context context;
    private final LayoutInflater inflater;
    private final ConversationList conversations;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConversation((ConversationViewHolder) holder, position);
    }


    public ConversationsAdapter(Context context, ConversationList conversations, Level level) {
        this.context = context;
        this.conversations = conversations;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.styler = new ThemeStyler(context, level);
    }

    public ConversationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(this, this.inflater.inflate(R.layout.conversations_item, parent, false));
    }

    /**
     * The current user id is read on every bind. INVISIBLE keeps the badge's space, so the row
     * layout does not shift when there are no unread messages.
     */
    public void bindConversation(ConversationViewHolder holder, int position) {
        ConversationSummary conversationSummary = conversations.get(position);




        holder.conversation = conversationSummary;
        User user = conversationSummary.getOtherUser(AppPrefs.getCurrentUserId(context));
        holder.user = user;

        if (conversationSummary.getUnreadCount() > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(String.valueOf(conversationSummary.getUnreadCount()));
        } else {
            holder.unread.setVisibility(View.INVISIBLE);

        }

        // With no other user, the row shows the launcher icon and the summary's title instead of a
        // name.
        if (user != null) {
            holder.name.setText(user.getName());
            holder.status.setText(user.getStatus());
            // A blank avatar URL falls back to the default profile image.
            if (StringUtils.isNotBlank(user.getAvatarUrl())) {
                com.squareup.picasso.Picasso.with(this.context).load(user.getAvatarUrl()).config(Bitmap.Config.RGB_565).into(holder.avatar);
            } else {
                com.squareup.picasso.Picasso.with(this.context).load(R.drawable.profile_default).config(Bitmap.Config.RGB_565).into(holder.avatar);
            }
        } else {//convo and no user
            com.squareup.picasso.Picasso.with(this.context).load(R.mipmap.ic_launcher).config(Bitmap.Config.RGB_565).into(holder.avatar);
            holder.name.setText(conversationSummary.getTitle());
        }
    }

    /**
     * Replaces the first entry with a matching id and refreshes only that position. A null or
     * unknown conversation is ignored, so nothing is ever inserted here.
     */
    public void updateConversation(ConversationSummary conversation) {
        if (conversation != null) {
            int position = -1;

            for (int i=0; i<conversations.size();i++){
                if (conversation.getId().equals(conversations.get(i).getId())) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                conversations.set(position, conversation);
                notifyItemChanged(position);

            }
        }
    }


    @Override
    public int getItemCount() {
        return conversations.size();
    }
}
