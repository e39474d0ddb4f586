/*
 * Finishes loading one agenda page. It stores the loaded sessions, narrows them to the page's date
 * and runs the access check that may reduce them to attended sessions. It then builds the
 * SessionsAdapter and the list with the page's filters applied.
 */
package io.aida.plato.activities.agenda;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.data.ResultCallback;
import io.aida.plato.utils.AccessChecker;

class SessionsLoadCallback extends ResultCallback<SessionList> {

    final SessionsListFragment fragment;

    SessionsLoadCallback(SessionsListFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList result) {

        fragment.sessions = result;
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());

        if (fragment.date != null) {
            // For example, a page given one day lists only sessions from that day; without a date
            // the full list is kept.
            fragment.sessions = fragment.sessions.filterByDate(fragment.date);
        }

        // SessionsRefreshListener replaces fragment.sessions, so the adapter built below sees that
        // result only if the check runs the listener before this call returns.
        AccessChecker.check(fragment.getActivity(),
                new SessionsRefreshListener(this));

        fragment.adapter = new SessionsAdapter(fragment.getActivity(), fragment.sessions,
                fragment.level, fragment.featureId);
        fragment.list.setLayoutManager(fragment.layoutManager);
        fragment.list.setHasFixedSize(true);
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        // Filters received before the load finished are applied right after the adapter is set.
        fragment.adapter.setFilters(fragment.trackFilter, fragment.locationFilter);
        fragment.runRefresh();
    }
}
