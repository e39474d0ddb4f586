/*
 * Forwards search bar text to ExhibitorListFragment's adapter. Closing the search sends an empty
 * query, and a query that arrives before the adapter exists is dropped.
 */
package io.aida.plato.activities.exhibitors;

import io.aida.plato.components.search.SearchListener;

class ExhibitorSearchListener extends SearchListener {

    final ExhibitorListFragment fragment;

    ExhibitorSearchListener(ExhibitorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchOpen() {

    }

    @Override
    protected void onSearchClose() {
        onQuery("");
    }

    @Override
    protected void onQuery(String query) {
        if (fragment.adapter != null) fragment.adapter.setQuery(query);
    }
}
