/*
 * Opens a detail screen when a conversation row is tapped, choosing the screen by the exact
 * runtime class of the holder's item. A Conversation opens ConversationModalActivity with the
 * level, the conversation id and the other user's id and name. A CommentItem opens
 * CommentsModalActivity with the level, identity and type.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.assessments.Conversation;
import io.aida.plato.assessments.CommentItem;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.activities.posts.CommentsModalActivity;

class ConversationClickListener implements View.OnClickListener {

    final ConversationViewHolder holder;
    final ConversationsAdapter adapter;

    ConversationClickListener(ConversationViewHolder holder, ConversationsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // getClass().equals matches only the exact class, so a subclass of either type, or any
        // other ConversationSummary, falls through both branches and the tap does nothing.
        if (this.holder.conversation.getClass().equals(Conversation.class)) {
            Intent intent = new Intent(this.holder.adapter.context, ConversationModalActivity.class);
            new IntentBuilder(intent).put("level", this.holder.adapter.level)
                    .put("conversation_id", this.holder.conversation.getId())
                    .put("to_id", this.holder.user.getId())
                    .put("name", this.holder.user.getName()).apply();
            this.holder.adapter.context.startActivity(intent);
        } else if (this.holder.conversation.getClass().equals(CommentItem.class)) {
            CommentItem comment = (CommentItem) this.holder.conversation;
            Intent intent = new Intent(this.holder.adapter.context, CommentsModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);

            builder.put("level", this.holder.adapter.level).put("identity", comment.getIdentity())
                    .put("type", comment.getType());
            builder.apply();
            this.holder.adapter.context.startActivity(intent);
        }
    }
}
