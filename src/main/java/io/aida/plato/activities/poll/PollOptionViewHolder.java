/*
 * Holds the views of one option row on the poll detail screen. It finds them once by id, attaches
 * a PollOptionClickListener to the row and styles the row from the adapter's theme;
 * PollOptionsAdapter.bindOption then sets the text, icon and visibilities for each option.
 */
package io.aida.plato.activities.poll;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.PollOption;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class PollOptionViewHolder extends PollViewHolderBase {

    /**
     * Set by bindOption on each bind; PollVoteListener reads its id as the voted option.
     */
    public PollOption option;
    final PollOptionsAdapter adapter;
    public final TextView titleText;
    public final TextView percentageText;
	final TextView topChoiceText;
    public final TextView yourChoiceText;
    public final ImageView statusIcon;
	final View divider;
	final LinearLayout choiceCard;
    private final RelativeLayout card;

    public PollOptionViewHolder(PollOptionsAdapter adapter, View itemView) {
		super(itemView);
        this.adapter = adapter;
        titleText = (TextView) itemView.findViewById(R.id.title);
        percentageText = (TextView)itemView.findViewById(R.id.percentage_text);
        topChoiceText = (TextView)itemView.findViewById(R.id.top_choice);
        yourChoiceText = (TextView)itemView.findViewById(R.id.your_choice);
        statusIcon = (ImageView) itemView.findViewById(R.id.status);
		divider = itemView.findViewById(R.id.divider);
		choiceCard = (LinearLayout)itemView.findViewById(R.id.choice_card);
        card = (RelativeLayout)itemView.findViewById(R.id.card);
        itemView.setOnClickListener(new PollOptionClickListener(this, adapter));
        applyStyle();
	}

	public void applyStyle() {
        // Starts at full opacity; PollVoteListener dims the icon to half while a vote is pending,
        // and PollVoteCallback restores it.
        statusIcon.setAlpha(1.0f);
        adapter.theme.styleCard(card, Arrays.asList(titleText, yourChoiceText, topChoiceText));
        divider.setBackgroundColor(adapter.theme.getCardTextColor());
        // The divider uses the card text colour at 10% opacity; bindOption hides it on the first
        // row.
        divider.setAlpha(.1f);
        percentageText.setTextColor(adapter.theme.getWhite());
	}
}
