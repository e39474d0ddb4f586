/*
 * Builds the timeline list once the first full fetch returns: a new layout manager, a
 * RemoteScrollListener that pages through the fragment's postsLoader, and a TimelineAdapter over
 * the fetched posts. All of these are stored on the fragment for its other callbacks to use.
 */
package io.aida.plato.activities.timeline;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.PostList;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;
import io.aida.plato.utils.views.ListHelper;

class LoadAdapterCallback extends ResultCallback<PostList> {
    final TimelineFragment fragment;

    LoadAdapterCallback(TimelineFragment fragment, BaseFragment base) {
        super(base);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, PostList data) {
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        // The same listener goes to the adapter and onto the list, tying paging to the rows shown.
        RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.postsLoader, fragment.getView(), fragment.layoutManager, false);
        fragment.adapter = new TimelineAdapter(fragment.getActivity(), fragment.level, fragment.featureId,  data, scrollListener, fragment.getView(), fragment.bottomSheet);
        fragment.list.setLayoutManager(fragment.layoutManager);
        fragment.list.setHasFixedSize(false);
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        fragment.list.setOnScrollListener(scrollListener);
        ListHelper.configureList(fragment.list);
        // fragment.adapter is already assigned here; PostRefreshCallback, on the fragment's load
        // path, dereferences it.
        fragment.runRefresh();
    }
}
