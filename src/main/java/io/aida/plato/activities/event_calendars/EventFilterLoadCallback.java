/*
 * Builds the filter list once all event data has arrived. It creates the adapter from the loaded
 * data and the fragment's starting selections, sets a vertical linear layout, and installs the
 * adapter and a sticky-header decoration. It then hooks up the clear button and refreshes the
 * fragment. The result flag is not checked.
 */
package io.aida.plato.activities.event_calendars;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.data.ResultCallback;

class EventFilterLoadCallback extends ResultCallback<EventsData> {

    final EventFilterFragment fragment;

    EventFilterLoadCallback(EventFilterFragment fragment, BaseFragment fragment1){
        super(fragment1);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, EventsData data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.adapter = new EventFilterAdapter(fragment.getActivity(), data, fragment.level,
                fragment.featureId, fragment.selectedLocations, fragment.selectedCategories);
        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.recyclerView.setHasFixedSize(true);

        // The list gets the adapter as wrapped by the fragment, while the header decoration gets
        // the raw adapter, which implements the sticky header interface.
        fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.adapter));
        com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration decorator = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(fragment.adapter);
        fragment.recyclerView.addItemDecoration(decorator);

        // The clear button is wired only here because its listener reaches the adapter through
        // this callback, and the adapter exists only from this point on.
        fragment.filterButton.setOnClickListener(new EventFilterToggleListener(this));
        fragment.runRefresh();
    }
}
