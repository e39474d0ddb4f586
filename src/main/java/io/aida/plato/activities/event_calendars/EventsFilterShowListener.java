/*
 * Opens the filter panel over the calendar. A tap shows the filter area, the close button and the
 * mask, and hides the filter button. It then puts a fresh filter fragment into the filter area,
 * with the current categories and locations as a JSON argument. The close button gets a listener
 * that reaches the calendar fragment through this listener.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonBuilder;

class EventsFilterShowListener implements View.OnClickListener{

    final EventCalendarFragment fragment;

    EventsFilterShowListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        showFilter();
    }

    private void showFilter() {
        fragment.filterView.setVisibility(View.VISIBLE);
        fragment.closeView.setVisibility(View.VISIBLE);
        fragment.mask.setVisibility(View.VISIBLE);
        fragment.filterButton.setVisibility(View.GONE);

        android.support.v4.app.FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        BaseFragment filterFragment = buildFilterFragment();

        // commit only schedules the replace, so refreshIfReady is called before the new fragment
        // is attached.
        fragmentTransaction.replace(R.id.filter_view, filterFragment).commit();
        filterFragment.refreshIfReady();

        // Bringing the close button to the front draws it above its siblings so it stays tappable.
        fragment.closeView.bringToFront();
        fragment.closeView.setOnClickListener(new EventsFilterCloseListener(this));
    }

    private BaseFragment buildFilterFragment() {

        // The keys "eventCategories" and "locations" are the ones EventFilterFragment reads back
        // in onCreate.
        String filter = new JsonBuilder().put("eventCategories", fragment.categoryFilter.toString())
                .put("locations", fragment.locationFilter.toString())
                .build().toString();

        EventFilterFragment fragment1 = new EventFilterFragment();
        Bundle arguments = new Bundle();
        // The new fragment gets the level, feature id and filter it needs to build its repository
        // and its selections.
        arguments.putParcelable("level", fragment.level);
        arguments.putString("feature_id", fragment.featureId);
        arguments.putString("filter", filter);
        fragment1.setArguments(arguments);
        return fragment1;
    }

}
