/*
 * Holds the title view for one sticky section header in the sponsor list, and styles it once with
 * the adapter's ThemeStyler when built.
 */
package io.aida.plato.activities.sponsors;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.app.R;

import java.util.Arrays;

public class HeaderViewHolder extends PollViewHolderBase {

    public final TextView title;
    final SponsorAdapter adapter;

    public HeaderViewHolder(SponsorAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        title = (TextView) itemView.findViewById(R.id.title);

        applyStyle();

    }

    public void applyStyle() {

        // Styling happens only at construction, so when a recycled header is bound again in
        // bindHeader only its text changes.
        adapter.aspectHelper.styleSecondary(itemView, Arrays.asList(new TextView[] {title}));
    }

}
