/*
 * Scroll listener that pages from a ContentLoader: near the list's end it takes the cursor of the
 * adapter's loaded items and fetches the next batch, which LoadMoreCallback appends.
 */
package io.aida.plato.components.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.aida.plato.cache.ContentLoader;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.data.ResultListener;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class RemoteScrollListener<T extends ItemList> extends EndlessScrollListener {

    View loadingView;

    private final boolean ascending;
    private final ContentLoader<T> loader;

    public RemoteScrollListener(ContentLoader<T> loader, View rootView, LinearLayoutManager linearLayoutManager, boolean ascending) {
        super(linearLayoutManager);
        this.loader = loader;
        this.ascending = ascending;
        // Without a root view loadingView stays null, and loadMore then never fetches.
        if (rootView != null) {
            loadingView = rootView.findViewById(R.id.loading_container);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMore() {
        if(loadingView!=null && pagedAdapter!=null) {
            String cursor = pagedAdapter.getLoadedItems().getCursor();
            // A null or empty cursor, as for an empty loaded list, fetches nothing. ascending
            // picks which of the two fetch parameters carries the cursor, and the other is left
            // empty.
            if (StringUtils.isNotEmpty(cursor)) {
                loadingView.setVisibility(View.VISIBLE);
                if (ascending) {
                    loader.fetchWithParams("", cursor, createCallback());
                } else {
                    loader.fetchWithParams(cursor, "", createCallback());
                }
            }
        }
    }

    private ResultListener<T> createCallback() {
        return new LoadMoreCallback(this);
    }

}
