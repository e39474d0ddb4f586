/*
 * An endless-scroll listener that never loads anything. When asked for more, it reports the load
 * finished and disables itself, so the list keeps only the items it already has.
 */
package io.aida.plato.activities.blog;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

class BlogCategoryScrollListener extends EndlessScrollListener {
    final BlogCategoryActivity activity;

    BlogCategoryScrollListener(BlogCategoryActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        onLoadFinished();
        disable();
    }
}
