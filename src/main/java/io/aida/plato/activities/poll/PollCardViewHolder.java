/*
 * Holds the views of one poll card in the list and styles them once from the adapter's theme.
 * Views are found by id when the holder is built, a PollCardClickListener is attached to the whole
 * card, and applyStyle tints the icons and colours the two percentage badges.
 * PollsAdapter.bindPoll later fills in the text and visibilities for whichever poll the recycled
 * holder shows.
 */
package io.aida.plato.activities.poll;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class PollCardViewHolder extends PollViewHolderBase {

    /**
     * Set by PollsAdapter.bindPoll on every bind; the click listener reads it to choose which poll
     * to open.
     */
    public PollItem poll;
    final PollsAdapter adapter;

    public View card;
    public LinearLayout container;
    private final ImageView pollImage;
    private final TextView pollLabel;
    final TextView timeText;
    final TextView statusText;
    final TextView questionText;
    final TextView option1Text;
    final TextView option2Text;
    final TextView moreText;
    final ImageView status1Icon;
    final ImageView status2Icon;
    final ImageView contentImage;
    private final LinearLayout optionsContainer;
    final TextView percentage1Text;
    final TextView percentage2Text;

    public PollCardViewHolder(PollsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        card = itemView;
        container = (LinearLayout)card.findViewById(R.id.container);
        pollImage = (ImageView)card.findViewById(R.id.poll_image);
        pollLabel = (TextView)card.findViewById(R.id.poll_label);
        timeText = (TextView)card.findViewById(R.id.time);
        statusText = (TextView)card.findViewById(R.id.status);
        questionText = (TextView)card.findViewById(R.id.question);
        option1Text = (TextView)card.findViewById(R.id.option_text1);
        option2Text = (TextView)card.findViewById(R.id.option_text2);
        moreText = (TextView)card.findViewById(R.id.more);
        status1Icon = (ImageView)card.findViewById(R.id.status1);
        status2Icon = (ImageView)card.findViewById(R.id.status2);
        contentImage = (ImageView)card.findViewById(R.id.content_image);
        optionsContainer = (LinearLayout)card.findViewById(R.id.options_container);
        percentage1Text = (TextView)itemView.findViewById(R.id.percentage_text1);
        percentage2Text = (TextView)itemView.findViewById(R.id.percentage_text2);
        // One listener per holder: it reads holder.poll on click instead of capturing a poll here,
        // so a recycled holder needs no new listener.
        card.setOnClickListener(new PollCardClickListener(this, adapter));
        // Styling depends only on the adapter's theme and palette, not on the poll, so it runs
        // once per holder instead of on each bind.
        applyStyle();
    }

    public void applyStyle() {
        adapter.theme.styleCard(container, Arrays.asList(pollLabel, timeText, questionText, option1Text, option2Text, moreText, statusText));
        pollImage.setImageBitmap(BitmapUtils.getTintedBitmap(adapter.context,R.drawable.polls, adapter.theme.getCardTextColor()));
        status1Icon.setImageBitmap(BitmapUtils.getTintedBitmap(adapter.context,R.drawable.poll_unchecked, adapter.theme.getCardTextColor()));
        // Both option icons always show the unchecked image at half opacity; bindPoll only toggles
        // their visibility.
        status1Icon.setAlpha(.5f);
        status2Icon.setImageBitmap(BitmapUtils.getTintedBitmap(adapter.context,R.drawable.poll_unchecked, adapter.theme.getCardTextColor()));
        status2Icon.setAlpha(.5f);
        // The badge backgrounds in the layout must be GradientDrawables or these casts throw.
        // Badge 1 takes colors[0] and badge 2 takes colors[1] from the two-colour palette
        // PollsAdapter builds.
        GradientDrawable pollColor1 = (GradientDrawable)percentage1Text.getBackground();
        pollColor1.setColor(adapter.colors[0]);
        percentage1Text.setTextColor(adapter.theme.getWhite());
        GradientDrawable pollColor2 = (GradientDrawable)percentage2Text.getBackground();
        pollColor2.setColor(adapter.colors[1]);
        percentage2Text.setTextColor(adapter.theme.getWhite());

    }
}
