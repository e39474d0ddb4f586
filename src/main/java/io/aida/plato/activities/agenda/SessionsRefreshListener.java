/*
 * Runs after the access check for a sessions page. When the page is limited to the user's own
 * sessions, it rebuilds fragment.sessions from the sessions whose RSVP, looked up by session id,
 * exists and is attending.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.assessments.Rsvp;
import io.aida.plato.assessments.Session;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.data.RsvpRepository;
import io.aida.plato.utils.Action;

class SessionsRefreshListener implements Action {

    final SessionsLoadCallback callback;

    SessionsRefreshListener(SessionsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // Keep only the sessions the user has an attending RSVP for
        if (callback.fragment.mySessionsOnly) {

            // A new repository is created on each run; when mySessionsOnly is false the sessions
            // are left unchanged.
            RsvpRepository loader = new RsvpRepository(
                    callback.fragment.getActivity(), callback.fragment.featureId, callback.fragment.level);
            SessionList sessions = new SessionList();

            for (Session session : callback.fragment.sessions) {
                Rsvp rsvp = loader.get(session.getId());
                // A session with no stored RSVP is treated like one not attended and is left out.
                if (rsvp != null && rsvp.isAttending()) {
                    sessions.add(session);
                }
            }

            callback.fragment.sessions = sessions;
        }
    }
}
