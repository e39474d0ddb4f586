/*
 * Sets the RSVP control from the stored status for the current session. It shows the badge when
 * the stored RSVP says attending, and the RSVP button otherwise, including when none is stored.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.assessments.Rsvp;
import io.aida.plato.utils.Action;

class RsvpStatusLoadedCallback implements Action {

    final SessionDetailFragment fragment;

    RsvpStatusLoadedCallback(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void run() {
        Rsvp rsvp = (Rsvp) fragment.rsvpRepository.find(fragment.session.getId());
        if (rsvp != null && rsvp.isAttending()) {
            fragment.showRsvpBadge();
        } else {
            fragment.showRsvpButton();
        }
    }
}
