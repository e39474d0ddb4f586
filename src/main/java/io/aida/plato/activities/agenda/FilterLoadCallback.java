/*
 * Builds the filter panel's list once the sessions load. It creates a FilterAdapter over the
 * result and the panel's current filters, shows it in a vertical list with sticky headers, and
 * wires the clear button to it.
 */
package io.aida.plato.activities.agenda;

import android.support.v7.widget.LinearLayoutManager;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.data.ResultCallback;

class FilterLoadCallback extends ResultCallback<SessionList> {

    final SessionFilterFragment fragment;

    FilterLoadCallback(SessionFilterFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList result) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        // The panel's filter objects are passed in, so the adapter starts with the selections
        // decoded from the fragment's arguments.
        fragment.adapter = new FilterAdapter(fragment.getActivity(), result, fragment.level,
                fragment.featureId, fragment.trackFilter, fragment.locationFilter);
        fragment.list.setLayoutManager(layoutManager);
        fragment.list.setHasFixedSize(true);
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        // The sticky header decoration is given the unwrapped adapter, which supplies the headers
        // itself.
        fragment.list.addItemDecoration(new StickyRecyclerHeadersDecoration(fragment.adapter));
        // The clear action needs the adapter, so its listener is set only here, after the adapter
        // exists.
        fragment.filterButton.setOnClickListener(new FilterFabListener(this));
        fragment.runRefresh();
    }
}
