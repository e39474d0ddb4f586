/*
 * Holds the views of one option row on a question page, finding them once when the row is created.
 * Taps submit the option through QuestionClickListener, and the views are styled from the options
 * adapter's theme. The adapter sets the option field when binding, and the click path reads it to
 * learn which option was picked.
 */
package io.aida.plato.activities.assessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Option;

import java.util.Arrays;

public class QuestionViewHolder extends PollViewHolderBase {

    final OptionsAdapter adapter;
    public final TextView title;
    private final RelativeLayout card;
    /**
     * Holds the row's Option; AnswerSubmitCallback uses its value as the picked option.
     */
    public Option question;
    public final ImageView status;
    final View divider;
    final RelativeLayout correctAnswerBadge;
    private final TextView correctAnswerLabel;

    public QuestionViewHolder(final OptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.title);
        status = (ImageView) itemView.findViewById(R.id.status);
        divider = itemView.findViewById(R.id.divider);
        card = (RelativeLayout) itemView.findViewById(R.id.card);
        correctAnswerBadge = (RelativeLayout) itemView.findViewById(R.id.correct_answer_badge);
        correctAnswerLabel = (TextView) itemView.findViewById(R.id.correct_answer_label);
        itemView.setOnClickListener(new QuestionClickListener(this, adapter));
        applyStyle();

    }

    public void applyStyle() {
        status.setAlpha(1f);
        adapter.theme.styleCard(card, Arrays.asList(title));
        divider.setBackgroundColor(adapter.theme.getCardTextColor());
        // The divider uses the card text color at low opacity, so it shows as a faint line in the
        // card's own color.
        divider.setAlpha(0.1f);
        correctAnswerBadge.setBackgroundColor(adapter.theme.getGreen());
        correctAnswerLabel.setTextColor(adapter.theme.getWhite());
    }
}
