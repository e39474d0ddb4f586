/*
 * Builds the blog list screen once a category load finishes. It stores the loaded list on the
 * fragment, then creates a layout manager, a scroll listener given the fragment's repository, and
 * an adapter. It attaches all three to the fragment's RecyclerView before running the fragment's
 * refresh.
 */
package io.aida.plato.activities.blog;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class BlogCategoriesLoadCallback extends ResultCallback<BlogList> {
    final BlogCategoriesFragment fragment;

    BlogCategoriesLoadCallback(BlogCategoriesFragment fragment, BaseFragment activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, BlogList data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
        // Stored before the adapter is built, because the adapter is given fragment.category.
        fragment.category = data;
        RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.blogLoader, fragment.getView(), linearLayoutManager, false);
        fragment.adapter = new BlogListAdapter(fragment.getActivity(), fragment.category, scrollListener, fragment.getView(), fragment.level, fragment.featureId);
        fragment.recyclerView.setLayoutManager(linearLayoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.adapter));
        fragment.recyclerView.setOnScrollListener(scrollListener);
        fragment.runRefresh();
    }
}
