/*
 * Holds the views of one FAQ card and the FeatureTab currently bound to it. The constructor looks
 * up the title, content, card and more views once and attaches a FaqItemClickListener to the whole
 * item, which reads tab at click time. FaqAdapter.bindItem sets tab and the texts, then calls
 * applyStyle, which styles the card through the adapter's shared ThemeStyler.
 */
package io.aida.plato.activities.faqs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.FeatureTab;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class FaqViewHolder extends PollViewHolderBase {

    final FaqAdapter adapter;
    private final View card;
    public final TextView titleText;
    public final TextView contentText;
    final View moreLayout;
    final ImageView moreButton;
    /**
     * Public and mutable because the holder is recycled: each bind replaces it, and the click
     * listener sees the latest value.
     */
    public FeatureTab tab;

    public FaqViewHolder(final FaqAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.card = itemView.findViewById(R.id.card);
        this.contentText = (TextView) itemView.findViewById(R.id.content);
        this.moreButton = (ImageView) itemView.findViewById(R.id.more_button);
        this.moreLayout = itemView.findViewById(R.id.more_layout);
        // One listener is created per holder. Because it reads tab when clicked, it needs no
        // rebinding when the holder is reused.
        itemView.setOnClickListener(new FaqItemClickListener(this, adapter));
    }

    public void applyStyle() {
        // Only the title and content texts are colored along with the card; the more button keeps
        // the bitmap the adapter tinted.
        adapter.themeStyler.styleCard(card, Arrays.asList(titleText, contentText));
    }

}
