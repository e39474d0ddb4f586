/*
 * Handles the "more" row. A row holding a location expands the location group, and any other row
 * expands the categories; both calls refresh the whole list.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class FilterMoreClickListener implements View.OnClickListener{

    final FilterItemViewHolder viewHolder;
    final EventFilterAdapter adapter;

    FilterMoreClickListener(FilterItemViewHolder viewHolder, EventFilterAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(viewHolder.location != null){
            adapter.showAllLocations();
        } else {
            adapter.showAllCategories();
        }
    }
}
