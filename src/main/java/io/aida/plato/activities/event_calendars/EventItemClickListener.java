/*
 * Opens a detail screen for the tapped event item. The holder's item is checked against three
 * exact classes. Event sessions and sessions open the feature item modal with the level, item id
 * and feature id. Appointments open the meeting confirmation modal with the user and slot request
 * as strings. Items of any other class, including subclasses, do nothing.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.book_appointments.ConfirmMeetingModalActivity;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.Session;
import io.aida.plato.utils.IntentBuilder;

class EventItemClickListener implements View.OnClickListener {

    final EventItemViewHolder viewHolder;
    final EventCalendarAdapter adapter;

    EventItemClickListener(EventItemViewHolder holder, EventCalendarAdapter adapter) {
        this.viewHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        if (viewHolder.item.getClass().equals(EventItemSession.class)) {
            EventItemSession session = (EventItemSession) viewHolder.item;
            // The adapter's feature id wins over the one stored on the session when it is set; a
            // null adapter id falls back to the session's own id.
            String featureId = adapter.featureId == null ? session.getFeatureId() : adapter.featureId;
            Intent intent = new Intent(adapter.context, FeatureItemModalActivity.class);
            // Extras are put through the builder onto the same intent object that is then started.
            new IntentBuilder(intent).put("level", adapter.level)
                    .put("item_id", session.getId())
                    .put("feature_id", featureId).build();
            adapter.context.startActivity(intent);
        } else if (viewHolder.item.getClass().equals(Session.class)) {
            Session session = (Session) viewHolder.item;
            String featureId = adapter.featureId == null ? session.getFeatureId() : adapter.featureId;
            Intent intent = new Intent(adapter.context, FeatureItemModalActivity.class);
            new IntentBuilder(intent).put("level", adapter.level)
                    .put("item_id", session.getId())
                    .put("feature_id", featureId).build();
            adapter.context.startActivity(intent);
        } else if (viewHolder.item.getClass().equals(Appointment.class)) {
            Appointment appointment = (Appointment) viewHolder.item;
            Intent intent = new Intent(adapter.context, ConfirmMeetingModalActivity.class);
            new IntentBuilder(intent).put("level", adapter.level)
                    .put("user", appointment.getUser().toString())
                    .put("slot_request", appointment.toString()).build();
            adapter.context.startActivity(intent);
        }
    }
}
