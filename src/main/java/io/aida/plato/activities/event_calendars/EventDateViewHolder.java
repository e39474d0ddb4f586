/*
 * Holds the sticky date header view: a date title and a today label inside a card. The card is
 * styled once at construction with the owning adapter's ThemeStyler, and
 * EventCalendarAdapter.bindDateHeader fills in the text and the label's visibility.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;

import java.util.Arrays;

public class EventDateViewHolder extends PollViewHolderBase {
    public final TextView title;
    final TextView todayLabel;
    private final LinearLayout cardLayout;
    final EventCalendarAdapter adapter;

    public EventDateViewHolder(EventCalendarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.title);
        cardLayout = (LinearLayout) itemView.findViewById(R.id.card_layout);
        todayLabel = (TextView) itemView.findViewById(R.id.today);


        // Styling happens here and not in bind, so each inflated header is styled exactly once.
        styleViews();
    }

    public void styleViews() {
        adapter.cardConfig.styleCard(cardLayout, Arrays.asList(new TextView[]{title, todayLabel}));
        // Set after styleCard so the card colour at 50% alpha overrides the background styleCard
        // applied.
        cardLayout.setBackgroundColor(BitmapUtils.adjustAlpha(adapter.cardConfig.getCardColor(), 0.5f));

    }
}
