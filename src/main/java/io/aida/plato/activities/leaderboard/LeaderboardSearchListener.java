/*
 * Forwards search bar changes to the leaderboard adapter. Closing the search sends an empty query,
 * which restores the full list, and changes made before the first ranks arrive are skipped while
 * the adapter is still null.
 */
package io.aida.plato.activities.leaderboard;

import io.aida.plato.components.search.SearchListener;

class LeaderboardSearchListener extends SearchListener {
    final LeaderboardFragment fragment;

    LeaderboardSearchListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchOpened() {

    }

    @Override
    protected void onSearchClosed() {
        onQueryChanged("");
    }

    @Override
    protected void onQueryChanged(String query) {
        if (fragment.adapter != null) {
            fragment.adapter.filter(query);
        }
    }
}
