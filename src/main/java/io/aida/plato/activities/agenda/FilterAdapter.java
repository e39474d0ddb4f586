/*
 * Backs the agenda filter list, a RecyclerView with sticky headers that shows tracks first and
 * then locations from one SessionList. Positions below the visible track count are tracks, and the
 * rest are locations offset by that count. Each section shows at most four rows until
 * showAllTracks or showAllLocations expands it. getHeaderId gives 1 to track rows and 2 to
 * location rows, so the sticky header library groups them under the two labels written by
 * bindHeader. The chosen filters are read through getTracks and getLocations, and clearFilters
 * swaps in empty ones.
 */
package io.aida.plato.activities.agenda;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Location;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.assessments.Track;
import io.aida.plato.assessments.TrackFilter;
import io.aida.plato.app.R;
import io.aida.plato.utils.StringUtils;

public class FilterAdapter extends RecyclerView.Adapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {

    Context context;
    private final StringResolver strings;
    private final TrackFilter tracks;
    private final LocationFilter locations;
    private final LayoutInflater inflater;
    final ThemeStyler themeStyler;
    /**
     * Both filters are replaced by the constructor's arguments and again by clearFilters.
     */
    TrackFilter trackFilter = new TrackFilter();
    LocationFilter locationFilter = new LocationFilter();
    /**
     * Once showAllTracks sets this to true, nothing in this class sets it back.
     */
    private boolean tracksExpanded = false;
    private boolean locationsExpanded = false;

    public FilterAdapter(Context context, SessionList sessions, Level level, String feature_id, TrackFilter trackFilter, LocationFilter locationFilter) {
        this.context = context;
        this.locations = sessions.getLocations();
        this.tracks = sessions.getTracks();
        this.trackFilter = trackFilter;
        this.locationFilter = locationFilter;
        this.inflater = LayoutInflater.from(this.context);

        this.themeStyler = new ThemeStyler(context, level);
        this.strings = new StringResolver(context, level);
    }

    public TrackFilter getTracks() {
        return trackFilter;
    }

    public LocationFilter getLocations() {
        return locationFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SessionCardHolder) holder, position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    public SessionCardHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row, track or location, uses the same layout and SessionCardHolder type; viewType
        // is not used.
        return new SessionCardHolder(this, this.inflater.inflate(R.layout.session_filter_item, parent, false));
    }

    public void bindItem(SessionCardHolder holder, int position) {
        int trackCount = getTrackCount();
        // Hidden first on every bind, since a recycled holder may have shown it as the last row of
        // a collapsed section.
        holder.more.setVisibility(View.GONE);

        // Example with 6 tracks collapsed and 3 locations: trackCount is 4, so positions 0 to 3
        // are tracks 0 to 3 and positions 4 to 6 are locations 0 to 2.
        if (position < trackCount) {
            holder.indicator.setVisibility(View.VISIBLE);

            Track track = this.tracks.get(position);
            holder.title.setText(track.getName());
            // Only one of track and location is set per row; the other is cleared so a recycled
            // holder drops the earlier row's value.
            holder.track = track;
            holder.location = null;

            // mutate() comes before setColor so the colour goes to this view's own drawable state,
            // not to the background shared by other rows. A blank track colour falls back to the
            // theme primary colour.
            if (StringUtils.isNotBlank(track.getColor())) {
                ((GradientDrawable) holder.indicator.getBackground().mutate()).setColor(themeStyler.parseColor(track.getColor()));
            } else {
                ((GradientDrawable) holder.indicator.getBackground().mutate()).setColor(themeStyler.getPrimaryColor());
            }

            if (this.trackFilter.contains(track)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned
                // whether or not the row is selected.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            // The more marker goes on the last visible track only while the section is cut short.
            // With 6 collapsed tracks, position 3 gets it; with 3 tracks, trackCount equals the
            // size and no row does.
            if (!this.tracksExpanded && position == trackCount - 1 && trackCount != this.tracks.size()) {
                holder.more.setVisibility(View.VISIBLE);
            }

        } else {
            holder.indicator.setVisibility(View.GONE);
            Location location = this.locations.get(position - getTrackCount());
            holder.title.setText(location.getName());
            holder.location = location;
            holder.track = null;

            if (this.locationFilter.contains(location)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            int locationCount = getLocationCount();
            // Same rule for locations, with positions shifted by trackCount: 4 visible tracks and
            // 7 locations put the marker at position 4 + 4 - 1 = 7.
            if (!this.locationsExpanded && position == locationCount + trackCount - 1 && locationCount != this.locations.size()) {
                holder.more.setVisibility(View.VISIBLE);
            }
        }

        holder.bind();
    }

    @Override
    public long getHeaderId(int position) {
        return position < getTrackCount() ? 1 : 2;
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(this, this.inflater.inflate(R.layout.text_header_item, parent, false));
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        if (position < this.getTrackCount()) {
            holder.titleView.setText(this.strings.getString("agendafilter.labels.tracks"));
        } else {
            holder.titleView.setText(this.strings.getString("agendafilter.labels.locations"));
        }

        holder.bind();
    }

    @Override
    public int getItemCount() {
        return getTrackCount() + getLocationCount();
    }

    /**
     * Caps visible track rows at 4 unless expanded: 3 tracks give 3, 10 give 4, and 10 expanded
     * give 10.
     */
    private int getTrackCount() {
        int trackCount = this.tracks.size();

        if (this.tracksExpanded || trackCount <= 4) {
            return trackCount;
        } else {
            return 4;
        }
    }

    /**
     * Same cap of 4 for locations, lifted only by showAllLocations.
     */
    private int getLocationCount() {
        int locationCount = this.locations.size();

        if (this.locationsExpanded || locationCount <= 4) {
            return locationCount;
        } else {
            return 4;
        }
    }

    /**
     * Expands the track section for the rest of this adapter's life, then redraws the rows.
     */
    public void showAllTracks() {
        this.tracksExpanded = true;
        this.notifyDataSetChanged();
    }

    /**
     * Like showAllTracks, a one-way switch, here for the location section.
     */
    public void showAllLocations() {
        this.locationsExpanded = true;
        this.notifyDataSetChanged();
    }

    /**
     * New empty filter objects replace the old ones rather than emptying them, so a reference
     * taken earlier from getTracks or getLocations keeps the old selection.
     */
    public void clearFilters() {
        this.locationFilter = new LocationFilter();
        this.trackFilter = new TrackFilter();
        this.notifyDataSetChanged();
    }
}
