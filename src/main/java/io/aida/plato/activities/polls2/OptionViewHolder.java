/*
 * Holds the views of one option row and styles them with the adapter's theme. The adapter sets
 * option on every bind, and the click listener attached here reads it when the row is tapped.
 */
package io.aida.plato.activities.polls2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Option;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class OptionViewHolder extends PollViewHolderBase {
    public final TextView titleText;
    final View divider;
    private final RelativeLayout card;
    public Option option;
    public final ImageView statusIcon;
    final OptionsAdapter adapter;

    public OptionViewHolder(OptionsAdapter optionsAdapter, View view) {
        super(view);
        this.adapter = optionsAdapter;
        titleText = (TextView) view.findViewById(R.id.title);
        statusIcon = (ImageView) view.findViewById(R.id.status);
        divider = view.findViewById(R.id.divider);
        card = (RelativeLayout) view.findViewById(R.id.card);
        // One listener per holder; it reaches the option through the holder at click time, so it
        // follows whatever option the recycled row is bound to.
        view.setOnClickListener(new OptionClickListener(this, optionsAdapter));

        applyStyle();
    }

    public void applyStyle() {
        // The icon is put back to full opacity, and the divider takes the card text colour at 10%
        // opacity so it shows as a faint line.
        statusIcon.setAlpha(1.0f);
        adapter.styles.styleCard(card, Arrays.<TextView>asList(this.titleText));
        divider.setBackgroundColor(adapter.styles.getCardTextColor());
        divider.setAlpha(0.1f);
    }
}
