/*
 * Holds one row of the filter list. When binding, the adapter sets either category or location and
 * leaves the other null, and the row and more-view click listeners branch on that. bind paints the
 * card, the more view and the separator with the theme, and tints the tick icon with the card text
 * color. Whether the tick shows is decided by the adapter and the click listener.
 */
package io.aida.plato.activities.event_calendars;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Identifiable;
import io.aida.plato.assessments.Location;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;

import java.util.Arrays;

public class FilterItemViewHolder extends PollViewHolderBase {

    final EventFilterAdapter adapter;
    public final TextView titleView;
    final TextView moreView;
    private final View cardView;
    private final View separatorView;
    public Identifiable category;
    public Location location;
    public ImageView selectedIcon;


    public FilterItemViewHolder(EventFilterAdapter adapter, View view){
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        moreView = (TextView) view.findViewById(R.id.more);
        cardView = view.findViewById(R.id.card);
        selectedIcon = (ImageView) view.findViewById(R.id.selected);
        separatorView = view.findViewById(R.id.card_separator);
        // Hidden from the start; the adapter shows it only on the last visible row of a collapsed
        // group.
        moreView.setVisibility(View.GONE);
        view.setOnClickListener(new FilterItemClickListener(this, adapter));
        moreView.setOnClickListener(new FilterMoreClickListener(this, adapter));
    }

    public void bind(){
        adapter.level.styleCard(cardView, Arrays.asList(titleView));
        adapter.level.styleCard(moreView, Arrays.asList(moreView));
        // A new tinted bitmap is made on every bind, so the tick follows the current card text
        // color.
        Bitmap icon = BitmapUtils.tintedBitmap(adapter.context, R.drawable.modal_ok,
                adapter.level.getCardTextColor());
        separatorView.setBackgroundColor(adapter.level.getCardTextColor());
        selectedIcon.setImageBitmap(icon);
    }


}
