/*
 * Takes the result of an agenda sync and, only when it succeeded while the fragment's view is
 * still ready, puts the new session list on the fragment and reloads the agenda.
 */
package io.aida.plato.activities.agenda;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.assessments.SessionList;
import io.aida.plato.data.ResultListener;

class AgendaSyncCallback extends ResultListener<SessionList> {

    final AgendaFragment fragment;

    AgendaSyncCallback(AgendaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList result) {

        if (success) {
            if (fragment.isViewReady()) {
                try {
                    // An equal list skips the reload. An IllegalStateException from the swap or
                    // the reload is sent to Crashlytics instead of being thrown.
                    if (!fragment.sessions.equals(result)) {
                        fragment.sessions = result;
                        fragment.loadSessions();
                    }
                } catch (IllegalStateException e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }
}
