/*
 * Holds the views of one conversation row and styles them with the adapter's ThemeStyler. It also
 * attaches a ConversationClickListener that reads this holder's item and user at tap time.
 */
package io.aida.plato.activities.connects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.ConversationSummary;
import io.aida.plato.assessments.User;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class ConversationViewHolder extends PollViewHolderBase {
    private final View itemView;
    final ConversationsAdapter adapter;

    public final TextView name;
    public final TextView status;
    public final ImageView avatar;
    public final TextView unread;
    /**
     * Set when the row is bound, not in the constructor. The click listener reads it and user on
     * each tap, so both must be filled in before the row can be clicked.
     */
    public ConversationSummary conversation;
    public User user;

    public ConversationViewHolder(ConversationsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        this.itemView = itemView;
        this.name = (TextView) this.itemView.findViewById(R.id.name);
        this.status = (TextView) this.itemView.findViewById(R.id.status);
        this.avatar = (ImageView) this.itemView.findViewById(R.id.image);
        this.unread = (TextView) this.itemView.findViewById(R.id.unread);
        applyTheme();

        this.itemView.setOnClickListener(new ConversationClickListener(this, adapter));
    }

    public void applyTheme() {
        // The unread badge is styled both as the badge and as its own text.
        this.adapter.styler.styleCard(this.itemView, Arrays.asList(this.name, this.status));
        this.adapter.styler.styleBadge(this.unread, Arrays.asList(this.unread));
    }
}
