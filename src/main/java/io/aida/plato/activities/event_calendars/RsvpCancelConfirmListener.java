/*
 * Handles confirmation in the RSVP cancel dialog. It replaces an attending RSVP with status "no"
 * in the rsvpStore, confirms with a snackbar, announces the change on the EventBus and switches
 * the UI back to the RSVP button.
 */
package io.aida.plato.activities.event_calendars;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class RsvpCancelConfirmListener implements DialogInterface.OnClickListener {

    final RsvpCancelCallback parent;

    RsvpCancelConfirmListener(RsvpCancelCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventRsvp rsvp = (EventRsvp) parent.parent.fragment.rsvpStore.find(parent.parent.fragment.event.getId());
        // Only an existing attending RSVP is changed, so confirming again after a cancellation
        // does nothing.
        if (rsvp != null && rsvp.isAttending()) {
            JSONObject attrs = new JsonBuilder().put("status", "no").put("event_id", parent.parent.fragment.event.getId()).build();
            parent.parent.fragment.rsvpStore.save(new EventRsvp(attrs));
            Snackbar.make(parent.parent.fragment.getView(), parent.parent.fragment.strings.get("eventcalendar.message.rsvp_cancel"), Snackbar.LENGTH_LONG).show();
            // Posts the event's JSON text, tagged "Event", on the default EventBus for its
            // subscribers.
            EventBus.getDefault().post(new PostEvent(parent.parent.fragment.event.toString(), "Event"));
            parent.parent.fragment.showRsvpButton();
        }
    }
}
