/*
 * Receives the full exhibitor list from ExhibitorListFragment.loadExhibitors and rebuilds the
 * fragment's list. It stores the result, creates a paged ExhibitorAdapter with a remote scroll
 * listener over the fragment's loader, installs both on the RecyclerView, then runs the fragment's
 * refresh.
 */
package io.aida.plato.activities.exhibitors;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class ExhibitorsLoadCallback extends ResultCallback<ExhibitorList> {

    final ExhibitorListFragment fragment;

    ExhibitorsLoadCallback(ExhibitorListFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ExhibitorList exhibitors) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.exhibitors = exhibitors;
        // The listener and the list share this layoutManager, so paging tracks the positions the
        // list actually shows.
        RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.loader, fragment.getView(), layoutManager, false);
        // Each load replaces the adapter, and ExhibitorSearchListener always targets whichever one
        // is current.
        fragment.adapter = new ExhibitorAdapter(fragment.getActivity(), fragment.exhibitors, scrollListener, fragment.getView(), fragment.level);
        fragment.list.setLayoutManager(layoutManager);
        fragment.list.setHasFixedSize(true);
        // The RecyclerView gets the wrapped adapter; fragment.adapter keeps the unwrapped one that
        // search calls setQuery on.
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        fragment.list.setOnScrollListener(scrollListener);
        fragment.runRefresh();
    }
}
