/*
 * Holds the title TextView of a filter section header for FilterAdapter. FilterAdapter.bindHeader
 * sets the text, then bind styles the header and its title with the adapter's ThemeStyler primary
 * style.
 */
package io.aida.plato.activities.agenda;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.app.R;

import java.util.Arrays;

public class HeaderViewHolder extends PollViewHolderBase {
    public final TextView titleView;
    final FilterAdapter adapter;

    public HeaderViewHolder(FilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind() {
        adapter.themeStyler.stylePrimary(itemView, Arrays.asList(new TextView[]{titleView}));
    }
}
