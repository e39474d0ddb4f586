/*
 * Receives the session list and picks out the session matching the fragment's itemId. If the id is
 * absent, the fragment fetches that one session from the server, which binds it later. Otherwise
 * the found session is bound right away. In both cases runRefresh follows.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.assessments.SessionList;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.data.ResultCallback;

class SessionFetchCallback extends ResultCallback<SessionList> {
    final SessionDetailFragment fragment;

    SessionFetchCallback(SessionDetailFragment sessionDetailFragment, BaseFragment baseFragment) {
        super(baseFragment);
        fragment = sessionDetailFragment;
    }

    @Override
    public void onResult(boolean result, SessionList data) {
        // This overwrites session even with null, so a missed lookup clears any session that was
        // bound before.
        fragment.session = data.findById(fragment.itemId);
        if (fragment.session == null) {
            fragment.loadFromServer(true);
        } else {
            fragment.bindSession();
        }
        fragment.runRefresh();
    }
}
