/*
 * Builds the feed list from the first local load. It installs a new layout manager, a
 * RemoteScrollListener paging through postsLoader, and a FeedAdapter over the loaded data. It does
 * this whatever the success flag says, replacing any adapter the fragment already holds. It then
 * calls runRefresh once the list is in place.
 */
package io.aida.plato.activities.h;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FeedData;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class FeedSetupCallback extends ResultCallback<FeedData> {

    final SocialFeedFragment fragment;

    FeedSetupCallback(SocialFeedFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, FeedData data) {
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.postsLoader, fragment.getView(), fragment.layoutManager, false);

        fragment.adapter = new FeedAdapter(fragment.getActivity(), fragment.level, data, scrollListener, fragment.getView());
        fragment.feedList.setLayoutManager(fragment.layoutManager);
        fragment.feedList.setHasFixedSize(false);
        fragment.feedList.setAdapter(fragment.wrapAdapter(fragment.adapter));

        fragment.feedList.setOnScrollListener(scrollListener);
        fragment.runRefresh();
    }
}
