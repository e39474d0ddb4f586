/*
 * Location-tap handler for an event row. For an event session whose location has an address or
 * coordinates, it opens the location modal with the level and the location as a string. Every
 * other case does nothing.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.Location;
import io.aida.plato.utils.IntentBuilder;

class EventLocationClickListener implements View.OnClickListener {

    final EventItemViewHolder viewHolder;
    final EventCalendarAdapter adapter;

    EventLocationClickListener(EventItemViewHolder holder, EventCalendarAdapter adapter) {
        this.viewHolder = holder;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View view) {

        // Exact class match: plain sessions, appointments and subclasses do not open a location.
        if (viewHolder.item.getClass().equals(EventItemSession.class)) {
            EventItemSession session = (EventItemSession) viewHolder.item;
            Location location = session.getLocation();

            // A missing location, or one with neither an address nor coordinates, is skipped, so
            // the modal never opens with nothing to show.
            if (location != null && (location.hasAddress() || location.hasCoordinates())) {
                Intent intent = new Intent(adapter.context, LocationModalActivity.class);
                // The location is passed in its toString form as the "location" extra.
                new IntentBuilder(intent).put("level", adapter.level)
                        .put("location", location.toString()).build();
                adapter.context.startActivity(intent);
            }
        }
    }
}
