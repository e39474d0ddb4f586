/*
 * Receives the full category list fetched by ExhibitorCategoriesFragment.loadCategories and wires
 * up the fragment's RecyclerView. It stores the result, builds a paged adapter and a remote scroll
 * listener that share one layout manager, installs both, then runs the fragment's refresh. The
 * fragment fields are package-visible so this callback can fill them.
 */
package io.aida.plato.activities.exhibitors;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ExhibitorCategories;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.ResultCallback;

class CategoriesLoadCallback extends ResultCallback<ExhibitorCategories> {

    final ExhibitorCategoriesFragment fragment;

    CategoriesLoadCallback(ExhibitorCategoriesFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ExhibitorCategories categories) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.categories = categories;
        // The scroll listener and the list share this layoutManager, so the listener tracks the
        // positions the list lays out; it pages through fragment.categoriesLoader.
        RemoteScrollListener scrollListener = new RemoteScrollListener<>(fragment.categoriesLoader, fragment.getView(), layoutManager, false);
        fragment.adapter = new ExhibitorCategoriesAdapter(fragment.getActivity(), fragment.categories, scrollListener, fragment.getView(), fragment.level);
        fragment.list.setLayoutManager(layoutManager);
        fragment.list.setHasFixedSize(true);
        // The RecyclerView gets the fragment's wrapped adapter, while fragment.adapter keeps the
        // unwrapped one.
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        fragment.list.setOnScrollListener(scrollListener);
        fragment.runRefresh();
    }
}
