/*
 * Toggles one filter row in or out of the adapter's selection. A set category marks a category row
 * and anything else is a location row; the adapter clears the other field when binding, which
 * keeps this true. The tick icon is updated directly, with no adapter refresh. The sets are read
 * through the adapter at click time, so sets replaced by a reset are the ones changed.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class FilterItemClickListener implements View.OnClickListener{

    final FilterItemViewHolder viewHolder;
    final EventFilterAdapter adapter;

    FilterItemClickListener(FilterItemViewHolder viewHolder, EventFilterAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (viewHolder.category != null) {
            if (adapter.selectedCategories.contains(viewHolder.category)) {
                adapter.selectedCategories.remove(viewHolder.category);
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                adapter.selectedCategories.add(viewHolder.category);
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            }

        } else {
            if (adapter.selectedLocations.contains(viewHolder.location)) {
                adapter.selectedLocations.remove(viewHolder.location);
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                adapter.selectedLocations.add(viewHolder.location);
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
