/*
 * Shows loaded comments in CommentsFragment. On success with a ready view, the list replaces the
 * overlay and setupList binds the response; on failure, or with no ready view, nothing changes.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.assessments.AdaptiveCardList;
import io.aida.plato.data.ResultListener;

class FragmentLoadCallback extends ResultListener<AdaptiveCardList> {
    final CommentsFragment fragment;

    FragmentLoadCallback(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean ok, AdaptiveCardList response) {
        if(ok && fragment.isViewReady()) {
            fragment.list.setVisibility(View.VISIBLE);
            fragment.overlay.setVisibility(View.GONE);
            fragment.setupList(response);
        }
    }
}
