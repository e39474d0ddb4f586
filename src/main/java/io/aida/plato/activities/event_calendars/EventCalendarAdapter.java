/*
 * Feeds a sticky-header RecyclerView with one month of events: each row is an event card and each
 * header is a day label. It keeps two lists. items is held by FeedAdapter and is the full list
 * given to the constructor. events is a working copy that getItemCount narrows by the location and
 * category filters, and row binding and header ids both read from that copy. updateFilters
 * restarts the copy from items, and updateItem swaps an updated event into both lists. Rows use a
 * compact times-only layout in calendar mode, or a full session card otherwise.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.Event;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.EventTag;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.components.feed.FeedAdapter;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.data.EventRsvpRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventCalendarAdapter extends FeedAdapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {
    private final LayoutInflater inflater;
    private RecordList events;
    /**
     * Theme styling, also read by EventDateViewHolder when it styles each header.
     */
    final ThemeStyler cardConfig;
    /**
     * RSVP store that AttendingStatusCallback reads to decide the badge.
     */
    final EventRsvpRepository dataLoader;
    final StringResolver helper;
    final Bitmap locationIcon;
    /**
     * An empty filter means no narrowing. The constructor replaces both defaults with the caller's
     * filters.
     */
    LocationFilter locationFilter = new LocationFilter();
    CategorySet categoryFilter = new CategorySet();
    Level level;
    Context context;
    /**
     * True selects the compact times-only card layout for every row.
     */
    private final boolean calendarMode;
    /**
     * When blank, bindEventCard skips the attendance check and leaves the badge untouched.
     */
    String featureId;

    /**
     * events is a copy, so the narrowing in getItemCount leaves the list passed to super whole.
     * updateFilters restarts from that list.
     */
    public EventCalendarAdapter(Context context, RecordList events, Level level, String featureId, LocationFilter locationFilter, CategorySet categoryFilter, boolean myCalendar) {
        super(events);
        calendarMode = myCalendar;
        this.events = events.copy();
        this.level = level;
        this.featureId = featureId;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.cardConfig = new ThemeStyler(context, level);
        this.dataLoader = new EventRsvpRepository(context, featureId, level);
        this.helper = new StringResolver(context, level);
        // Tinted once per adapter with the card text colour rather than once per bound row.
        locationIcon = BitmapUtils.getTintedBitmap(context, R.drawable.location_black_filled, cardConfig.getCardTextColor());
        this.locationFilter = locationFilter;
        this.categoryFilter = categoryFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createDateHeader(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventCard(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventCard((EventItemViewHolder) holder, position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDateHeader((EventDateViewHolder) holder, position);
    }

    public EventItemViewHolder createEventCard(ViewGroup parent, int viewType) {
        return new EventItemViewHolder(this, inflater.inflate(R.layout.event_card, parent, false));
    }

    public void bindEventCard(EventItemViewHolder holder, int position) {
        // Indexes the narrowed copy, matching the count getItemCount returns, so row positions
        // refer to the filtered list.
        Event item = (Event) events.get(position);
        holder.item = item;
        // in calendar mode show only the times
        if (calendarMode) {
            holder.calendarLayout.setVisibility(View.VISIBLE);
            holder.fullLayout.setVisibility(View.GONE);

            // "h:mm a" turns 14:05 into "2:05 PM", using the device's default locale.
            SimpleDateFormat startDate = new SimpleDateFormat("h:mm a");
            holder.calendarStartTime.setText(String.format("%s", startDate.format(item.getStartTime())));
            holder.calendarEndTime.setText(String.format("%s", startDate.format(item.getEndTime())));
            // For an event spanning days, timeView gets the end with its date, for example "Aug
            // 17, 12:00 PM".
            if (!item.getStartDay().equals(item.getEndDay())) {
                SimpleDateFormat m_d_date_format = new SimpleDateFormat("MMM d, h:mm a");
                holder.timeView.setText(String.format("%s", m_d_date_format.format(item.getEndTime())));
            }
            if (item.getLocation() != null) {
                holder.calendarLocation.setText(item.getLocation().getName());

            }
            holder.calendarTitle.setText(item.getTitle());
        } else if (item.getClass().equals(EventItemSession.class)) {
            // Bind Event Session
            EventItemSession event = (EventItemSession) item;
            // This branch runs only when the class is exactly EventItemSession, not a subclass. In
            // full mode no view is set for any other Event type.
            holder.calendarLayout.setVisibility(View.GONE);
            holder.fullLayout.setVisibility(View.VISIBLE);


            // title
            String title = event.getTitle();

            holder.titleView.setText(title);

            SimpleDateFormat m_d_date_format = new SimpleDateFormat("MMM d, h:mm a");

            // Event time: Aug 16, 9:00 AM - 12:00 PM OR Aug 16, 10:00 AM - Aug 17, 12:00 PM
            if (event.getStartDay().equals(event.getEndDay())) {
                // On a single day the end drops the date, giving "Aug 16, 9:00 AM - 12:00 PM".
                SimpleDateFormat end_date_format = new SimpleDateFormat("h:mm a");
                holder.timeView.setText(String.format("%s - %s", m_d_date_format.format(event.getStartTime()),
                        end_date_format.format(event.getEndTime())));

            } else {
                holder.timeView.setText(String.format("%s - %s", m_d_date_format.format(event.getStartTime()),
                        m_d_date_format.format(event.getEndTime())));
            }

            // Tag
            EventTag tag = event.getTag();
            // A null tag hides the category view, so a recycled holder does not show the previous
            // event's tag.
            if (tag != null) {
                holder.categoriesView.setText("#" + tag.getName());
                holder.categoriesView.setVisibility(View.VISIBLE);
            } else {
                holder.categoriesView.setVisibility(View.GONE);
            }

            // Cover Image
            if (event.getCover().isEmpty()) {
                // getCover must be non-null because isEmpty is called on it. An empty cover loads
                // the placeholder drawable through Picasso.
                com.squareup.picasso.Picasso.with(context).load(R.drawable.image_loading_placeholder).into(holder.coverImage);
            } else {
                holder.coverImage.setCover(event.getCover());
            }

            // if the event have location -> show the location view otherwise hide
            if (event.getLocation() != null) {
                holder.locationTitle.setText(event.getLocation().getName());
                holder.locationContainer.setVisibility(View.VISIBLE);
            } else {
                holder.locationContainer.setVisibility(View.GONE);
            }

            // if a feature id is set, check the attending status and show the badge
            if (StringUtils.isNotBlank(featureId)) {
                // The callback captures this holder, and whatever the check runs sets the badge on
                // it.
                AccessChecker.check(context, new AttendingStatusCallback(this, event, holder));
            }

        }

    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the row's date index, so consecutive rows with the same index share one
        // sticky header.
        return events.getDateIndex(i);
    }

    public EventDateViewHolder createDateHeader(ViewGroup parent) {
        return new EventDateViewHolder(this, inflater.inflate(R.layout.event_date_item, parent, false));
    }

    public void bindDateHeader(EventDateViewHolder holder, int position) {
        // Maps the row to its date index, then to the Date behind that index.
        int index = events.getDateIndex(position);
        Date date = events.getDate(index);
        // "dd MMM" gives values like "05 Mar". The today check compares only day and month
        // strings, so the year plays no part.
        SimpleDateFormat dateSectionFormat = new SimpleDateFormat("dd MMM");
        String strDate = dateSectionFormat.format(date);
        holder.title.setText(strDate);

        String today = dateSectionFormat.format(new Date());
        if (strDate.equals(today)) {
            holder.todayLabel.setVisibility(View.VISIBLE);
        } else {
            holder.todayLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Each call narrows the working copy further, starting from whatever it already holds.
        // Only updateFilters restores the full list.
        if (!locationFilter.isEmpty()) {
            events = events.filterByLocations(locationFilter);
        }
        if (!categoryFilter.isEmpty()) {
            events = events.filterByCategories(categoryFilter);
        }
        return events.size();
    }

    public void updateFilters(LocationFilter locations, CategorySet categories) {
        // Restarts from a fresh copy of the full list, so earlier narrowing is dropped before the
        // new filters apply.
        events = ((RecordList) items).copy();
        this.locationFilter = locations;
        this.categoryFilter = categories;
        // The redraw makes RecyclerView call getItemCount, and that call applies the new filters.
        notifyDataSetChanged();
    }

    /**
     * Puts an updated event (posted after an RSVP change) in place of the listed event with the
     * same id, in the full list and in the narrowed copy, and redraws the rows. An event that is
     * not listed is ignored.
     */
    public void updateItem(Event event) {
        int position = items.positionOf(event);
        if (position >= 0) {
            items.set(position, event);
        }
        position = events.positionOf(event);
        if (position >= 0) {
            events.set(position, event);
        }
        // Redraws even when neither list contained the event.
        notifyDataSetChanged();
    }
}
