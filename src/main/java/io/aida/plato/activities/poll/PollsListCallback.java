/*
 * Builds the poll list UI from a loaded PollList. It stores the list on the fragment, creates a
 * layout manager, a RemoteScrollListener over the fragment's loader and a new PollsAdapter, then
 * wires them into the RecyclerView and runs the fragment's refresh.
 */
package io.aida.plato.activities.poll;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.PollList;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class PollsListCallback extends ResultCallback<PollList> {

    final PollsFragment fragment;

    PollsListCallback(PollsFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PollList result) {
        // Stored before the adapter is built so that later change checks in the refresh callbacks
        // compare against this list.
        fragment.polls = result;
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        RemoteScrollListener listener = new RemoteScrollListener<>(fragment.loader, fragment.getView(), fragment.layoutManager, false);
        fragment.adapter = new PollsAdapter(fragment.getActivity(), fragment.polls, listener, fragment.getView(), fragment.level, fragment.featureId);
        fragment.list.setLayoutManager(fragment.layoutManager);
        fragment.list.setHasFixedSize(true);
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        // The listener set on the list is the same instance handed to the adapter.
        fragment.list.setOnScrollListener(listener);
        fragment.runRefresh();
    }
}
