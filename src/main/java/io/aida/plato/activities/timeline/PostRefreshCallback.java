/*
 * Handles the refetch that follows a successful timeline load. New posts go into the adapter's
 * pending set. They are shown at once only if an upload just finished, in which case the new-data
 * banner is hidden and uploadPending cleared; otherwise they stay pending.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.PostList;
import io.aida.plato.data.ResultCallback;

class PostRefreshCallback extends ResultCallback<PostList> {
    final TimelineLoadCallback parent;

    PostRefreshCallback(TimelineLoadCallback timelineLoadCallback, BaseFragment base) {
        super(base);
        this.parent = timelineLoadCallback;
    }

    @Override
    public void onResult(boolean result, PostList data) {
        parent.fragment.adapter.addPending(data);
        if (parent.fragment.uploadPending) {
            parent.fragment.newDataBanner.setVisibility(View.GONE);
            parent.fragment.adapter.showPending();
            parent.fragment.uploadPending = false;
        }
    }
}
