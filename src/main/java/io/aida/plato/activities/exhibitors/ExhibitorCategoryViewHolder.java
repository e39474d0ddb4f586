/*
 * Row holder for one category card. It looks up the title and card views, attaches a
 * CategoryClickListener, and styles the card through the adapter's theme styler.
 * ExhibitorCategoriesAdapter sets category and calls highlightCard on each bind.
 */
package io.aida.plato.activities.exhibitors;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.ExhibitorCategory;
import io.aida.plato.app.R;

import java.util.Arrays;

public class ExhibitorCategoryViewHolder extends PollViewHolderBase {

    public final TextView title;
    private final View card;
    public ExhibitorCategory category;
    final ExhibitorCategoriesAdapter adapter;

    public ExhibitorCategoryViewHolder(ExhibitorCategoriesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.title);
        card = itemView.findViewById(R.id.card);
        itemView.setOnClickListener(new CategoryClickListener(this, adapter));
    }

    public void highlightCard() {
        // The title is passed with the card so the styler recolours the text together with its
        // card.
        adapter.helper.styleCard(card, Arrays.asList(title));
    }

}
