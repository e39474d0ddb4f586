/*
 * Handles the repository refresh. It ignores every result except the last one, and any result that
 * arrives while the view is not ready. It reloads the list only when the refreshed ranks differ
 * from the ones shown.
 */
package io.aida.plato.activities.leaderboard;

import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultListener;

class RanksLoadCallback extends ResultListener<Speaker> {
    final LeaderboardFragment fragment;

    RanksLoadCallback(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isLast, Speaker ranks) {
        if (isLast && this.fragment.isViewReady()) {
            if (!this.fragment.ranks.equals(ranks)) {
                this.fragment.loadRanks();
            }
        }
    }
}
