/*
 * Row holder for one exhibitor. It finds the title, hall, stall, logo, card and separator views,
 * attaches an ExhibitorClickListener, and styles the card once in the constructor through the
 * adapter's theme styler. ExhibitorAdapter then fills the texts and sets exhibitor on every bind.
 */
package io.aida.plato.activities.exhibitors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Exhibitor;
import io.aida.plato.app.R;

import java.util.Arrays;

public class ExhibitorViewHolder extends PollViewHolderBase {

    public final TextView title;
    private final View card;
    /**
     * Set on each bind and read by ExhibitorClickListener at tap time, so a recycled row opens the
     * item it currently shows.
     */
    public Exhibitor exhibitor;
    public final TextView stall;
    public final TextView hall;
    public final ImageView logo;
    final ExhibitorAdapter adapter;

    private final View separator;

    public ExhibitorViewHolder(ExhibitorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.title);
        card = itemView.findViewById(R.id.card);
        hall = (TextView) itemView.findViewById(R.id.hall);
        stall = (TextView) itemView.findViewById(R.id.stall);
        logo = (ImageView) itemView.findViewById(R.id.logo_image);
        separator = itemView.findViewById(R.id.separator);
        itemView.setOnClickListener(new ExhibitorClickListener(this, adapter));
        // Styling runs only at creation because it uses nothing from the item; adapter.helper is
        // already set, since the ExhibitorAdapter constructor assigns it.
        bindCard();
    }

    public void bindCard() {
        adapter.helper.styleCard(card, Arrays.asList(title, hall, stall));
        separator.setBackgroundColor(adapter.helper.getCardTextColor());
        // The separator takes the card text colour at 30% opacity.
        separator.setAlpha(0.3f);
    }

}
