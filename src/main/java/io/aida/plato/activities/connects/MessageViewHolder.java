/*
 * Holds one chat message row with a right bubble and a left bubble; MessagesAdapter shows one of
 * the two per message and fills in its text and time.
 */
package io.aida.plato.activities.connects;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Message;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class MessageViewHolder extends PollViewHolderBase {


    private final View itemView;
    final MessagesAdapter adapter;

    public final TextView rightMessage;
    public final TextView rightTime;
    final View rightContainer;


    public final TextView leftMessage;
    public final TextView leftTime;
    final View leftContainer;

    /**
     * Set on bind to the message now shown in this row.
     */
    public Message message;


    /**
     * Runs once per inflated row, so theming is applied here rather than on each bind.
     */
    public MessageViewHolder(MessagesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.rightMessage = (TextView) this.itemView.findViewById(R.id.message_right);
        this.rightTime = (TextView) this.itemView.findViewById(R.id.time_right);
        this.rightContainer = this.itemView.findViewById(R.id.right_container);
        this.leftMessage = (TextView) this.itemView.findViewById(R.id.message_left);
        this.leftTime = (TextView) this.itemView.findViewById(R.id.time_left);
        this.leftContainer = this.itemView.findViewById(R.id.left_container);

        applyTheme();
    }

    /**
     * Colours the message and time texts, then tints both bubble backgrounds with the container
     * colour. The casts need the layout to give right_container and left_container
     * GradientDrawable backgrounds, such as shape drawables; otherwise they throw
     * ClassCastException.
     */
    public void applyTheme() {
        adapter.styler.styleTexts(Arrays.asList(this.rightMessage, this.rightTime, this.leftMessage, this.leftTime));

        ((GradientDrawable) this.rightContainer.getBackground()).setColor(this.adapter.styler.getContainerColor());
        ((GradientDrawable) this.leftContainer.getBackground()).setColor(this.adapter.styler.getContainerColor());
    }
}
