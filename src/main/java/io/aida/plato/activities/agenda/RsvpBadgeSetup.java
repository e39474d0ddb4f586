/*
 * Action run through AccessChecker for each bound session row. It looks up the session's Rsvp in
 * the adapter's RsvpRepository by id, shows the badge only when a record exists and is attending,
 * and hides it otherwise.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.assessments.Rsvp;
import io.aida.plato.assessments.Session;
import io.aida.plato.utils.Action;

class RsvpBadgeSetup implements Action {
    final SessionsAdapter adapter;
    final Session session;
    final SessionViewHolder holder;

    RsvpBadgeSetup(SessionsAdapter adapter, Session session, SessionViewHolder holder) {
        this.adapter = adapter;
        this.session = session;
        this.holder = holder;
    }

    @Override
    public void execute() {
        Rsvp rsvp = (Rsvp) this.adapter.repository.find(session.getId());

        if (rsvp != null && rsvp.isAttending()) {
            this.holder.rsvpBadge.setVisibility(View.VISIBLE);
        } else {
            this.holder.rsvpBadge.setVisibility(View.GONE);
        }
    }
}
