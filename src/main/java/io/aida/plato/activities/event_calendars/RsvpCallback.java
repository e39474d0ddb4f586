/*
 * Records an attending RSVP for the fragment's current event and reflects it in the UI. It saves
 * an EventRsvp, shows a long Snackbar, switches the fragment to its confirmed state and posts a
 * PostEvent on the default EventBus.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.support.design.widget.Snackbar;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class RsvpCallback implements Action {
    final RsvpAttendClickListener owner;

    RsvpCallback(RsvpAttendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The status is the literal "yes"; this callback has no path for declining.
        JSONObject payload = new JsonBuilder().put("status", "yes").put("event_id", owner.fragment.event.getId()).build();
        EventRsvp rsvp = new EventRsvp(payload);
        owner.fragment.rsvpStore.save(rsvp);
        Snackbar.make(owner.fragment.getView(), owner.fragment.strings.get("eventcalendar.message.rsvp_attending"), Snackbar.LENGTH_LONG).show();
        // showRsvpConfirmed also reveals the rating container when settings allow ratings.
        owner.fragment.showRsvpConfirmed();

        Bundle bundle = new Bundle();
        bundle.putString("event", owner.fragment.event.toString());
        bundle.putString("feature_id", owner.fragment.featureId);
        bundle.putParcelable("level", owner.fragment.level);
        // The PostEvent carries the event's string form and the type label "Event" for EventBus
        // subscribers.
        EventBus.getDefault().post(new PostEvent(owner.fragment.event.toString(), "Event"));
    }

}
