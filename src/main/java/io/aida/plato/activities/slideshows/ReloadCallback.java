/*
 * Builds the slideshow list once SlideshowsFragment's fetchAll returns. It stores the presentation
 * on the fragment, creates a new SlideshowAdapter, attaches it to the RecyclerView and then starts
 * the fragment's refresh. One LinearLayoutManager and one RemoteScrollListener are shared by the
 * adapter and the list. Each call replaces the previous adapter and data, so ListLikeCallback
 * compares later results against what was stored here.
 */
package io.aida.plato.activities.slideshows;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Presentation;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class ReloadCallback extends ResultCallback<Presentation> {

    final SlideshowsFragment fragment;

    ReloadCallback(SlideshowsFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Presentation data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.slideshowsData = data;
        // The scroll listener gets the fragment's repository, its view and the same layout manager
        // the list is given below; the same listener instance is passed to the adapter and set on
        // the list.
        RemoteScrollListener onScrollListener = new RemoteScrollListener<>(
                                                                            fragment.slideshowsLoader,
                                                                            fragment.getView(),
                                                                            layoutManager, false);

        fragment.slideshowsList = new SlideshowAdapter(fragment.getActivity(),
                                            fragment.slideshowsData,
                                            onScrollListener,
                                            fragment.getView(),
                                            fragment.level,
                                            fragment.featureId);

        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.recyclerView.setHasFixedSize(true);

        fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.slideshowsList));

        fragment.recyclerView.setOnScrollListener(onScrollListener);

        // Runs last, after slideshowsData, the adapter, the layout manager and the scroll listener
        // are all in place.
        fragment.runRefresh();
    }

}
