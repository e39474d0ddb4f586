/*
 * Receives the loaded SessionList for AgendaFragment, stores it, rebuilds the date tabs and pager,
 * restyles the tabs and then finishes the refresh.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.data.ResultCallback;

class AgendaPagerCallback extends ResultCallback<SessionList> {

    final AgendaFragment fragment;

    AgendaPagerCallback(AgendaFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList result) {

        // The success flag is not read, and the result is stored as given. An
        // IllegalStateException from any step ends the callback quietly, and the steps after it do
        // not run.
        try {
            fragment.sessions = result;
            fragment.setupPager(fragment.pager);
            fragment.themeColors.styleTabLayout(fragment.tabs);
            fragment.runRefresh();
        } catch (IllegalStateException e) { }
    }
}
