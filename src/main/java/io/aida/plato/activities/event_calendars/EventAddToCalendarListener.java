/*
 * Click handler that the item view holder attaches to its categories label. It reads the holder's
 * item at click time, so a recycled holder acts on whatever event it was last bound to.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.assessments.EventItemSession;

/**
 * Tapping the categories label adds the session's category to adapter.categoryFilter and posts a
 * new EventConfig.
 */
class EventAddToCalendarListener implements View.OnClickListener {

    final EventItemViewHolder viewHolder;
    final EventCalendarAdapter adapter;

    EventAddToCalendarListener(EventItemViewHolder holder, EventCalendarAdapter adapter) {
        this.viewHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Exact class match: subclasses of EventItemSession and all other event types are ignored.
        if (viewHolder.item.getClass().equals(EventItemSession.class)) {
            EventItemSession session = (EventItemSession) viewHolder.item;
            // Skipping a category already present keeps the filter free of duplicates and avoids
            // posting an unchanged filter.
            if(!adapter.categoryFilter.contains(session.getCategory())) {
                adapter.categoryFilter.add(session.getCategory());
                de.greenrobot.event.EventBus.getDefault().post(new EventConfig(adapter.categoryFilter, adapter.locationFilter));
            }
        }
    }
}
