/*
 * Holds one card in the filter panel's list; each card stands for either a track or a location.
 * The constructor finds the views, hides the More link, and attaches CardClickListener to the
 * whole card and MoreClickListener to the link. bind applies the theme colors and the tinted check
 * icon. Both listeners act on whichever of track and location is set here, so the code that binds
 * a card must set one of them.
 */
package io.aida.plato.activities.agenda;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Location;
import io.aida.plato.assessments.Track;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;

import java.util.Arrays;

public class SessionCardHolder extends PollViewHolderBase {

    public final TextView title;
    private final View card;
    /**
     * Shown or hidden by CardClickListener to mark whether the card's track or location is in the
     * filter.
     */
    public ImageView selectedIcon;
    public Track track;
    public Location location;
    public View indicator;
    /**
     * Hidden when the holder is built.
     */
    final TextView more;
    private final View cardSeparator;
    final FilterAdapter adapter;

    public SessionCardHolder(FilterAdapter adapter, View view) {

        super(view);

        this.adapter = adapter;

        title = (TextView) view.findViewById(R.id.title);

        card = view.findViewById(R.id.card);
        selectedIcon =  (ImageView) view.findViewById(R.id.selected);
        indicator = view.findViewById(R.id.indicator);
        more = (TextView) view.findViewById(R.id.more);
        cardSeparator = view.findViewById(R.id.card_separator);

        more.setVisibility(View.GONE);

        view.setOnClickListener(new CardClickListener(this, adapter));
        more.setOnClickListener(new MoreClickListener(this, adapter));
    }

    public void bind() {

        adapter.themeStyler.styleCard(card, Arrays.asList(title));

        // The check icon is tinted with the card text color so it matches the title on the themed
        // card.
        Bitmap bitmap = BitmapUtils.tint(adapter.context, R.drawable.modal_ok,
                adapter.themeStyler.getCardTextColor());
        selectedIcon.setImageBitmap(bitmap);

        // The More link is styled as a card of its own, with itself as the text to color.
        adapter.themeStyler.styleCard(more, Arrays.asList(more));

        cardSeparator.setBackgroundColor(adapter.themeStyler.getCardTextColor());
    }
}
