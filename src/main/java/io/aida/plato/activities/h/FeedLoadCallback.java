/*
 * After a successful sync on the approved tab, and only while the fragment's view is ready, loads
 * the stored posts and hands them to FeedRefreshCallback, which queues them on the adapter.
 */
package io.aida.plato.activities.h;

import io.aida.plato.assessments.FeedData;
import io.aida.plato.data.ResultListener;

class FeedLoadCallback extends ResultListener<FeedData> {

    final SocialFeedFragment fragment;

    FeedLoadCallback(SocialFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, FeedData data) {
        if (success && fragment.isViewReady()) {
            fragment.postsLoader.load(new FeedRefreshCallback(this, this.fragment));
        }
    }
}
