/*
 * Feeds a filter list that shows categories first and locations after them in one flat range of
 * positions, with sticky headers splitting the two groups. Each group shows at most four rows
 * until its "more" row is tapped; from then on that group shows every row for the adapter's life.
 * Selections live in two sets held here. Item holders and click listeners read and change them
 * through this adapter, and the fragment reads them back through the getters when the filter is
 * applied.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.assessments.Identifiable;
import io.aida.plato.assessments.Location;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class EventFilterAdapter extends RecyclerView.Adapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {

    private final CategorySet categories;
    private final LocationFilter locations;
    private final LayoutInflater inflater;
    /**
     * Both flags only ever change from false to true; resetFilter clears the selections but leaves
     * expanded groups expanded.
     */
    private boolean showAllCategories = false;
    private boolean showAllLocations = false;
    Context context;
    final ThemeStyler level;
    private final StringResolver strings;
    /**
     * The constructor always replaces this initial empty filter with the one passed in.
     */
    LocationFilter selectedLocations = new LocationFilter();
    /**
     * resetFilter replaces this with a new set, so other code must read it through the adapter
     * rather than keep its own reference.
     */
    CategorySet selectedCategories;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return createHeaderViewHolder(viewGroup);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFilterViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFilterViewHolder((FilterItemViewHolder) viewHolder, i);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeaderViewHolder((FilterHeaderViewHolder) viewHolder, i);
    }

    public EventFilterAdapter(Context context, EventsData data, Level level, String featureId,
                              LocationFilter selectedLocations, CategorySet selectedCategories) {
        this.context = context;
        categories = data.getCategories();
        this.selectedCategories = selectedCategories;
        locations = data.getLocations();
        this.selectedLocations = selectedLocations;
        inflater = LayoutInflater.from(context);
        this.level = new ThemeStyler(context, level);
        strings = new StringResolver(context, level);
    }

    public LocationFilter getSelectedLocations() {
        return selectedLocations;
    }


    public CategorySet getSelectedCategories() {
        return selectedCategories;
    }

    /**
     * Every row uses the same layout, so the view type argument plays no part.
     */
    public FilterItemViewHolder createFilterViewHolder(ViewGroup viewGroup, int i) {
        return new FilterItemViewHolder(this, inflater.inflate(R.layout.event_filter_item, viewGroup,
                false));
    }

    /**
     * Positions below the visible category count map to categories, and the rest map to locations
     * at i minus that count. With 6 categories collapsed and 3 locations, cc is 4: positions 0 to
     * 3 are categories 0 to 3, and positions 4 to 6 are locations 0 to 2.
     */
    public void bindFilterViewHolder(FilterItemViewHolder viewHolder, int i) {
        // Holders are recycled, so the more view is hidden first and then shown only if this row
        // needs it.
        int cc = categoryCount();
        //we hide the more view and show it if necessary
        viewHolder.moreView.setVisibility(View.GONE);
        if (i < cc) {
            Identifiable category = categories.get(i);
            viewHolder.titleView.setText(category.getName());
            viewHolder.category = category;
            // Clearing the other field matters because the click listeners branch on which of
            // category and location is set.
            viewHolder.location = null;
            if (selectedCategories.contains(category)) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            // The more view goes on the last visible category row, only while the group is
            // collapsed and rows are hidden. With 6 categories, cc is 4 and row 3 shows it. With
            // exactly 4 categories, cc equals the size and no row shows it.
            if (!showAllCategories && i == cc - 1 && cc != categories.size()) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            }
        } else {
            Location location = locations.get(i - cc);
            viewHolder.titleView.setText(location.getName());
            viewHolder.location = location;
            viewHolder.category = null;
            if (selectedLocations.contains(location)) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            int lc = locationCount();
            // The last visible location row is cc + lc - 1. With cc at 4 and 7 collapsed
            // locations, lc is 4 and row 7 shows the more view.
            if (!showAllLocations && i == cc + lc - 1 && lc != locations.size()) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.bind();
    }

    @Override
    public long getHeaderId(int position) {
        int cc = categoryCount();
        if (position < cc) {
            return 1;
        }
        return 2;
    }

    public FilterHeaderViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new FilterHeaderViewHolder(this, inflater.inflate(R.layout.text_header_item, viewGroup,
                false));
    }

    /**
     * The same split used for binding items picks the header text: the categories label for the
     * first group, the locations label for the second.
     */
    public void bindHeaderViewHolder(FilterHeaderViewHolder viewHolder, int i) {
        int cc = categoryCount();
        if (i < cc) {
            viewHolder.titleView.setText(strings.getString("eventcalendar.filter.labels.categories"));
        } else {
            viewHolder.titleView.setText(strings.getString("eventcalendar.filter.labels.locations"));
        }

        viewHolder.bind();
    }

    @Override
    public int getItemCount() {
        // The count covers only visible rows, so a collapsed group shortens the list.
        int itemCount = categoryCount();
        itemCount += locationCount();
        return itemCount;
    }

    /**
     * Caps the category group at four rows unless it is expanded; with four or fewer categories
     * the count is simply the list size.
     */
    private int categoryCount() {
        int count = categories.size();
        if (showAllCategories || count <= 4) {
            return count;
        } else {
            return 4;
        }
    }

    private int locationCount() {
        int count = locations.size();
        if (showAllLocations || count <= 4) {
            return count;
        } else {
            return 4;
        }
    }

    public void showAllCategories() {
        this.showAllCategories = true;
        // A full refresh is needed because positions and the item count change when a group
        // expands.
        notifyDataSetChanged();
    }

    public void showAllLocations() {
        this.showAllLocations = true;
        notifyDataSetChanged();
    }

    /**
     * New empty sets replace the old ones instead of clearing them. A field elsewhere that still
     * holds an old set keeps the old selections, while the apply listener reads through the
     * getters and sees the new sets.
     */
    public void resetFilter() {
        selectedLocations = new LocationFilter();
        selectedCategories = new CategorySet();
        notifyDataSetChanged();
    }

}
