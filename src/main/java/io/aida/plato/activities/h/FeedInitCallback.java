/*
 * Builds the feed list for the pending-approval tab once its wall fetch succeeds. It creates a new
 * layout manager, a RemoteScrollListener that pages through the fragment's postsLoader, and a
 * FeedAdapter over the fetched data, then installs them on the list. On failure, or when the
 * fragment's view is not ready, it does nothing, so a late result touches no views.
 */
package io.aida.plato.activities.h;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.assessments.FeedData;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultListener;

class FeedInitCallback extends ResultListener<FeedData> {

    final SocialFeedFragment fragment;

    FeedInitCallback(SocialFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, FeedData data) {
        if (success && fragment.isViewReady()) {

            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.postsLoader, fragment.getView(), fragment.layoutManager, false);

            fragment.adapter = new FeedAdapter(fragment.getActivity(), fragment.level, data, scrollListener, fragment.getView());
            fragment.feedList.setLayoutManager(fragment.layoutManager);
            fragment.feedList.setHasFixedSize(false);
            fragment.feedList.setAdapter(fragment.wrapAdapter(fragment.adapter));

            fragment.feedList.setOnScrollListener(scrollListener);
            // FeedSetupCallback ends with runRefresh, but this path shows the queued pending items
            // straight away.
            fragment.adapter.showPending();
        }
    }
}
