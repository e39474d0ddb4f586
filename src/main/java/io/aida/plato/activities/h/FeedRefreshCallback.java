/*
 * Takes the posts loaded after a sync and queues them as pending on the fragment's current
 * adapter. When a refresh is waiting on them, it hides the new-data banner and shows the queued
 * items. It then clears the flag, so later loads only queue.
 */
package io.aida.plato.activities.h;

import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FeedData;
import io.aida.plato.data.ResultCallback;

class FeedRefreshCallback extends ResultCallback<FeedData> {

    final FeedLoadCallback parent;

    FeedRefreshCallback(FeedLoadCallback parent, BaseFragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, FeedData data) {
        this.parent.fragment.adapter.addPending(data);
        if (this.parent.fragment.pendingRefresh) {
            this.parent.fragment.newDataBanner.setVisibility(View.GONE);
            this.parent.fragment.adapter.showPending();
            this.parent.fragment.pendingRefresh = false;
        }
    }
}
