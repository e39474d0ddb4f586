/*
 * Runs as an Action that shows or hides an event card's RSVP badge from the attendance record
 * stored for that event. EventCalendarAdapter.bindEventCard creates one per bound session card and
 * passes it to AccessChecker.check, and it captures that card's holder.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.assessments.Attendance;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.utils.Action;

class AttendingStatusCallback implements Action {
    final EventCalendarAdapter adapter;
    final EventItemSession event;
    final EventItemViewHolder holder;

    AttendingStatusCallback(EventCalendarAdapter adapter, EventItemSession event, EventItemViewHolder holder) {
        this.adapter = adapter;
        this.event = event;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Looks up the record by event id in the adapter's EventRsvpRepository. A null result
        // counts as not attending.
        Attendance participantEvent = (Attendance) adapter.dataLoader.findModel(event.getId());
        if (participantEvent != null && participantEvent.isAttending()) {
            // Both branches set visibility, so a recycled holder never keeps the badge state from
            // its previous event.
            holder.rsvpBadge.setVisibility(View.VISIBLE);
        } else {
            holder.rsvpBadge.setVisibility(View.GONE);
        }
    }
}
