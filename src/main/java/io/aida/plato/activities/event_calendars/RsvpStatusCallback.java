/*
 * Sets the RSVP control from the stored RSVP for this event. An RSVP that exists and is attending
 * shows as confirmed; otherwise, including when none is stored, the RSVP button is shown.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.utils.Action;

class RsvpStatusCallback implements Action {

    final EventFragment fragment;

    RsvpStatusCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EventRsvp rsvp = (EventRsvp) fragment.rsvpStore.find(fragment.event.getId());
        if (rsvp != null && rsvp.isAttending()) {
            fragment.showRsvpConfirmed();
        } else {
            fragment.showRsvpButton();
        }
    }
}
