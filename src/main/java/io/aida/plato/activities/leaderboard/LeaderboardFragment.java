/*
 * Screen that lists the leaderboard for the feature named by the feature_id argument. loadRanks
 * fetches ranks through LeaderboardRepository, and RanksLoadHandler builds a fresh adapter from
 * them. loadContent and refresh ask the repository to refresh and reload only when the ranks it
 * returns differ. The search bar filters the adapter through LeaderboardSearchListener, and the
 * adapter and layout manager stay null until the first ranks arrive.
 */
package io.aida.plato.activities.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.data.LeaderboardRepository;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.app.R;

public class LeaderboardFragment extends BaseFragment {

    RecyclerView recyclerView;
    String featureId;
    /**
     * Starts as a new Speaker rather than null, so RanksLoadCallback can call equals on it before
     * any ranks have loaded.
     */
    Speaker ranks = new Speaker();
    LeaderboardAdapter adapter;
    LinearLayoutManager layoutManager;
    private LeaderboardRepository loader;
    private SearchBar searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.featureId = args.getString("feature_id");
        this.loader = new LeaderboardRepository(getActivity(), this.featureId, this.level);
    }

    @Override
    public void loadContent() {
        ListHelper.setUpList(this.adapter, this.layoutManager);
        this.loader.refresh(new RanksLoadCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leaderboard;
    }

    @Override
    public void initViews() {
        this.recyclerView =
                (RecyclerView) getView().findViewById(R.id.list);
        ListHelper.setUpList(this.recyclerView);

        AppBarHelper.setUpAppBar((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }

    @Override
    protected void loadData() {
        loadRanks();
    }

    @Override
    public void setupViews() {
        this.searchBar = new SearchBar();
        this.searchBar.init(getActivity(), getView(), this.themeColors, new LeaderboardSearchListener(this));
    }

    @Override
    public void bindData() {
        this.themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        loadContent();
    }

    final void loadRanks() {
        // The fragment is passed twice: once as the leaderboard screen that the handler fills, and
        // once as the base fragment that its ResultCallback parent takes.
        this.loader.fetchAll(new RanksLoadHandler(this, this));
    }

}
