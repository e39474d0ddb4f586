/*
 * Holds one event row. Its view contains both a full event layout and a compact calendar layout,
 * each with its own text views. The constructor looks up every child view, paints the card, and
 * attaches three click listeners that all keep this holder and read its item when tapped. bind
 * applies only theme colors, the location icon and the badge text from the adapter's card config
 * and helper, so it can run before any item is set.
 */
package io.aida.plato.activities.event_calendars;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Event;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class EventItemViewHolder extends PollViewHolderBase {

    /**
     * This must be set before any tap, because the item, location and category listeners all call
     * getClass on it.
     */
    public Event item;
    final EventCalendarAdapter host;

    // full event layout components
    public final TextView timeView;
    public final TextView titleView;
    public final ImageView locationIcon;
    public final TextView locationTitle;
    public final TextView categoriesView;
    public final CoverImageView coverImage;
    final TextView rsvpBadge;

    // calendar view layout components
    final TextView calendarStartTime;
    final TextView calendarEndTime;
    final TextView calendarTitle;
    final TextView calendarLocation;

    public final View locationContainer;
    private final View container;
    private final View calendarSeparator;
    public View fullLayout;
    final View calendarLayout;
    public View itemView;

    public EventItemViewHolder(EventCalendarAdapter itemHost, View view) {
        super(view);
        host = itemHost;
        itemView = view;
        container = itemView.findViewById(R.id.container);
        fullLayout = itemView.findViewById(R.id.event_full_layout);
        calendarLayout = itemView.findViewById(R.id.calendar_layout);
        // The card color is set once here; bind restyles everything else each time it runs.
        container.setBackgroundColor(itemHost.cardConfig.getCardColor());

        timeView = (TextView) itemView.findViewById(R.id.time);
        titleView = (TextView) itemView.findViewById(R.id.title);
        categoriesView = (TextView) itemView.findViewById(R.id.categories);
        rsvpBadge = (TextView) itemView.findViewById(R.id.rsvp_badge);
        locationIcon = (ImageView) itemView.findViewById(R.id.location);

        locationContainer = itemView.findViewById(R.id.location_container);
        locationTitle = (TextView) itemView.findViewById(R.id.location_title);

        coverImage = (CoverImageView)itemView.findViewById(R.id.cover);

        calendarStartTime = (TextView) itemView.findViewById(R.id.calendar_start_time);
        calendarEndTime = (TextView) itemView.findViewById(R.id.calendar_end_time);
        calendarTitle = (TextView) itemView.findViewById(R.id.calendar_title);
        calendarLocation = (TextView) itemView.findViewById(R.id.calendar_location);
        calendarSeparator = itemView.findViewById(R.id.calendar_separator);

        // All three listeners share this holder and its adapter, so they always act on the most
        // recently bound item.
        itemView.setOnClickListener(new EventItemClickListener(this, itemHost));
        locationContainer.setOnClickListener(new EventLocationClickListener(this, itemHost));
        categoriesView.setOnClickListener(new EventAddToCalendarListener(this, itemHost));
        // Called once here so a new row is styled as soon as it is created.
        bind();
    }

    public void bind() {
        TextView[] textViews = new TextView[]{titleView, timeView, locationTitle, calendarStartTime,
            calendarEndTime, calendarTitle, calendarLocation};
        host.cardConfig.styleCard(itemView, Arrays.asList(textViews));

        locationIcon.setImageBitmap(host.locationIcon);

        categoriesView.setTextColor(host.cardConfig.getSecondaryColor());

        ((GradientDrawable)rsvpBadge.getBackground()).setColor(host.cardConfig.getGreen());
        // The badge background cast just above must be a GradientDrawable or it throws; the badge
        // gets white text on a green fill.
        rsvpBadge.setTextColor(host.cardConfig.getWhite());
        host.cardConfig.stylePrimary(rsvpBadge, Arrays.asList(rsvpBadge));
        rsvpBadge.setText(host.helper.getString("session.labels.attending"));

        // This replaces the attending text set just above, so the badge shows the confirmed label.
        rsvpBadge.setText(host.helper.getString("eventcalendar.labels.rsvp_confirmed"));

        // The separator uses the card text color so it matches the surrounding text.
        calendarSeparator.setBackgroundColor(host.cardConfig.getCardTextColor());
    }

}
