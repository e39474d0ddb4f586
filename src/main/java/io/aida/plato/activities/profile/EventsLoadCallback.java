/*
 * Takes a loaded RecordList and keeps only the events after the fragment's `today`. If that filter
 * gives null, it shows "No Upcoming Events" and hides the list. Otherwise it rebuilds the
 * fragment's recycler view with a new calendar adapter and sticky-header decoration, then scrolls
 * to today's first event. It writes straight into MyCalendarFragment's package-visible fields
 * (`layoutManager`, `adapter`, `calendarAdapter`), so the next load can find and replace what this
 * one installed. Both branches end by calling `runRefresh` on the fragment.
 */
package io.aida.plato.activities.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.aida.plato.activities.event_calendars.EventCalendarAdapter;
import io.aida.plato.assessments.Event;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.data.ResultListener;

class EventsLoadCallback extends ResultListener<RecordList> {

    final MyCalendarFragment fragment;

    EventsLoadCallback(MyCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, RecordList posts) {

        // The null check below is the only path to the empty-state label, so any non-null result
        // is treated as events to show.
        RecordList events = posts.filterAfter(this.fragment.today);

        if (events == null) {
            this.fragment.upcomingLabel.setText("No Upcoming Events");
            this.fragment.recyclerView.setVisibility(View.GONE);
        } else {
            this.fragment.layoutManager = new LinearLayoutManager(this.fragment.getActivity());
            // The previous sticky-header decoration is removed before a new one is added, so two
            // decorations never draw headers for the same list.
            this.fragment.recyclerView.removeItemDecoration(this.fragment.adapter);
            this.fragment.recyclerView.removeAllViews();

            this.fragment.calendarAdapter = new EventCalendarAdapter(this.fragment.getActivity(), events, this.fragment.level,
                    null, this.fragment.eventsHolder, this.fragment.dateHolder, this.fragment.firstLoad);
            this.fragment.recyclerView.setLayoutManager(this.fragment.layoutManager);
            this.fragment.recyclerView.setHasFixedSize(true);
            this.fragment.recyclerView.setAdapter(this.fragment.wrapAdapter(this.fragment.calendarAdapter));

            // The decoration is built over the new calendar adapter and stored in
            // `fragment.adapter`, so the next load can remove exactly this instance.
            this.fragment.adapter = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(this.fragment.calendarAdapter);
            this.fragment.recyclerView.addItemDecoration(fragment.adapter);

            if (this.fragment.calendarAdapter != null) {
                this.fragment.calendarAdapter.notifyDataSetChanged();
            }
            // scroll to the first event of the day
            RecordList eventsOnDay = events.filterByDate(this.fragment.today);
            if (eventsOnDay.size() > 0) {
                // The position is looked up in the full `events` list because that is the list the
                // adapter shows, not `eventsOnDay`.
                int position = events.positionOf((Event) eventsOnDay.get(0));
                this.fragment.recyclerView.scrollToPosition(position);
            }
        }
        // This runs in both the empty and the filled branch.
        this.fragment.runRefresh();
    }
}
