/*
 * Holds the views of one organisation row. It applies the adapter's card theme once, when the
 * holder is created, and attaches a click listener that opens the organisation the row shows.
 */
package io.aida.plato.activities.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Collections;

public class OrganisationViewHolder extends PollViewHolderBase {
    private final View itemView;
    public final TextView titleView;
    public final ImageView iconView;
    final OrganisationAdapter adapter;
    final TextView statusTextView;
    final CircleImageView statusView;
    /**
     * Set by the adapter on each bind and read by the click listener, so it stays null until the
     * row is first bound.
     */
    public AppConfig organisation;

    public OrganisationViewHolder(OrganisationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        titleView = (TextView) this.itemView
                .findViewById(R.id.title);
        iconView = (ImageView) this.itemView.findViewById(R.id.icon);
        statusTextView = (TextView) this.itemView.findViewById(R.id.status_text);
        statusView = (CircleImageView) this.itemView.findViewById(R.id.status);
        // Styling runs here rather than on bind, so a recycled row is themed only once, with the
        // title as its styled text.
        registerViews();
        // Each holder gets its own listener, so a click follows the holder's current entry rather
        // than a stored position.
        this.itemView.setOnClickListener(new OrganisationClickListener(this, adapter));
    }

    public void registerViews() {
        adapter.helper.styleCard(itemView, Collections.singletonList(titleView));
    }
}
