/*
 * Scroll listener that pages in more activity-log entries as the list nears its end. loadMore
 * reads the next cursor from the paged adapter, shows the loading view and asks the repository for
 * entries at that cursor. A ListCallback built around this listener receives the result.
 */
package io.aida.plato.components.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.aida.plato.assessments.PostList;
import io.aida.plato.data.ActivityLogLoader;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

import java.util.List;

public class ItemListFragment extends EndlessScrollListener {
    private final ActivityLogLoader repository;
    View loadingView;
    private List<String> ids;
    private final boolean fromEnd;

    public
    ItemListFragment(ActivityLogLoader repository, View root, LinearLayoutManager layoutManager, boolean fromEnd, List<String> ids) {
        super(layoutManager);
        this.repository = repository;
        this.ids = ids;

        this.fromEnd = fromEnd;
        // With no root there is no loading view, and loadMore then never fetches.
        if (root != null) {
            loadingView = root.findViewById(R.id.loading_container);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMore() {
        if (loadingView != null && pagedAdapter != null) {
            String after = pagedAdapter.getPaging().getCursor();
            // An empty cursor means there is nothing further to load.
            if (StringUtils.isNotEmpty(after)) {
                loadingView.setVisibility(View.VISIBLE);
                // fromEnd picks which argument carries the cursor (the second when true, the first
                // otherwise), with "" in the other slot.
                if (fromEnd) {
                    repository.fetchActivityLogBetween("", after, createCallback(), ids);
                } else {
                    repository.fetchActivityLogBetween(after, "", createCallback(), ids);
                }
            }
        }
    }

    private ResultListener<PostList> createCallback() {
        return new ListCallback(this);
    }
}
