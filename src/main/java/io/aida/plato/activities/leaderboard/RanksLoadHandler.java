/*
 * Puts fetched ranks on screen. Each result replaces the fragment's ranks and builds a new layout
 * manager and LeaderboardAdapter, which are set on the list through the fragment's wrapAdapter
 * before runRefresh is called.
 */
package io.aida.plato.activities.leaderboard;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultCallback;

class RanksLoadHandler extends ResultCallback<Speaker> {
    final LeaderboardFragment fragment;

    RanksLoadHandler(LeaderboardFragment fragment,
                     BaseFragment base) {
        super(base);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isLast, Speaker ranks) {
        this.fragment.ranks = ranks;
        this.fragment.layoutManager = new LinearLayoutManager(this.fragment.getActivity());
        this.fragment.adapter = new LeaderboardAdapter(this.fragment.getActivity(),
                this.fragment.ranks,
                this.fragment.level,
                this.fragment.featureId);

        this.fragment.recyclerView.setLayoutManager(this.fragment.layoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full layout pass.
        this.fragment.recyclerView.setHasFixedSize(true);
        this.fragment.recyclerView.setAdapter(this.fragment.wrapAdapter(this.fragment.adapter));

        this.fragment.runRefresh();
    }
}
