/*
 * Holds the views of one poll option row and keeps a link to its adapter for shared colours and
 * state. The constructor looks up the row's views, makes the whole row clickable through
 * OptionClickListener and applies the card style. bindOption later fills in the row and its
 * option.
 */
package io.aida.plato.activities.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.QuizOption;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class OptionViewHolder extends PollViewHolderBase {

    public final TextView titleText;
    public final TextView percentageText;
    public final ImageView statusImage;
    /**
     * Set by bindOption on each bind and read by SubmitAnswerCallback to know which option was
     * tapped.
     */
    public QuizOption option;
    final View card;
    final View divider;
    final ProgressBar percentageBar;
    final PollOptionAdapter adapter;


    public OptionViewHolder(PollOptionAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        titleText = (TextView) view.findViewById(R.id.title);
        percentageText = (TextView) view.findViewById(R.id.percentage_text);
        statusImage = (ImageView) view.findViewById(R.id.status);
        card = view.findViewById(R.id.card);
        divider = view.findViewById(R.id.divider);
        percentageBar = (ProgressBar) view.findViewById(R.id.percentage_bar);
        view.setOnClickListener(new OptionClickListener(this, adapter));
        refreshBitmaps();
    }

    public void refreshBitmaps() {
        adapter.colors.styleCard(card, Arrays.asList(titleText, percentageText));
    }

}
