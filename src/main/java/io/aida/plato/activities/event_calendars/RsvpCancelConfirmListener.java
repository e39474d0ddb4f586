package io.aida.plato.activities.event_calendars;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.RSVP;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

/**
 * Cancels by saving a new RSVP with status "no" for the same event id, rather than removing the
 * stored one.
 */
class RsvpCancelConfirmListener implements DialogInterface.OnClickListener {

    final RsvpCancelCallback parent;

    RsvpCancelConfirmListener(RsvpCancelCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RSVP rsvp = (RSVP) parent.parent.fragment.rsvpStore.find(parent.parent.fragment.event.getId());
        // Only a stored, attending RSVP is cancelled. If none exists or it is not attending,
        // confirming changes nothing.
        if (rsvp != null && rsvp.isAttending()) {
            JSONObject attrs = new JsonBuilder().put("status", "no").put("event_id", parent.parent.fragment.event.getId()).build();
            parent.parent.fragment.rsvpStore.save(new RSVP(attrs));
            Snackbar.a(parent.parent.fragment.getView(), parent.parent.fragment.strings.get("eventcalendar.message.rsvp_cancel"), Snackbar.LENGTH_LONG).a();
            // Broadcasts a PostEvent on the EventBus. It carries the event's string form and the
            // type "Event".
            EventBus.a().c(new PostEvent(parent.parent.fragment.event.toString(), "Event"));
            parent.parent.fragment.showRsvpButton();
        }
    }
}
