/*
 * Rebuilds the sponsor list from a fetchAll result. It stores the result on the fragment and
 * removes the old header decoration. Then it builds a new layout manager, scroll listener,
 * SponsorAdapter and sticky header decoration, wires them to the RecyclerView, and ends with
 * runRefresh.
 */
package io.aida.plato.activities.sponsors;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SponsorCategory;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class SponsorLoadCallback extends ResultCallback<SponsorCategory> {

    final SponsorListFragment fragment;

    SponsorLoadCallback(SponsorListFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SponsorCategory result) {

        fragment.sponsors = result;

        // The previous decoration is removed before a new one is added, so headers from the old
        // adapter are not drawn alongside the new ones.
        fragment.recyclerView.removeItemDecoration(fragment.decoration);
        fragment.recyclerView.removeAllViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        // The scroll listener gets the repository, the root view, and the same layout manager the
        // RecyclerView is given below.
        RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.sponsorData, fragment.getView(), layoutManager, true);

        fragment.adapter = new SponsorAdapter(fragment.getActivity(), fragment.sponsors, scrollListener, fragment.getView(), fragment.level, fragment.featureId);

        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.adapter));
        fragment.recyclerView.setOnScrollListener(scrollListener);

        // The decoration wraps the bare SponsorAdapter, because it calls getHeaderId and the
        // header holder methods defined there, while the RecyclerView gets the wrapAdapter result.
        fragment.decoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(fragment.adapter);
        fragment.recyclerView.addItemDecoration(fragment.decoration);

        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }

        fragment.runRefresh();
    }
}
