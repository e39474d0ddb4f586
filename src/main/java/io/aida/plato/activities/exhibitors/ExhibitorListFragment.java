/*
 * Searchable list of a feature's exhibitors. onCreate builds an ExhibitorRepository from
 * feature_id and level. loadData calls fetchAll, whose ExhibitorsLoadCallback builds the adapter;
 * loadContent, also used by refresh, calls fetch, whose ExhibitorsSaveCallback reloads only when
 * the list changed. The search bar sends queries to the adapter through ExhibitorSearchListener.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.data.ExhibitorRepository;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.app.R;

public class ExhibitorListFragment extends BaseFragment {

    /**
     * Package-visible so the load, save and search callbacks can read and replace list, adapter,
     * loader and exhibitors.
     */
    RecyclerView list;
    ExhibitorAdapter adapter;
    ExhibitorRepository loader;
    ExhibitorList exhibitors;
    private String featureId;
    private SearchBar searchBar;

    @Override
    public void onCreate(Bundle inst) {
        super.onCreate(inst);
        Bundle bundle = getArguments();
        featureId = bundle.getString("feature_id");
        loader = new ExhibitorRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        loader.fetch(new ExhibitorsSaveCallback(this));
    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        ListHelper.setup(list);
        AppBarHelper.setup((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void setupViews() {
        searchBar = new SearchBar();
        // The search listener reads fragment.adapter at query time, so queries typed before the
        // first load finishes are dropped.
        searchBar.attach(getActivity(), getView(), themeColors, new ExhibitorSearchListener(this));
    }

    /**
     * Package-visible so ExhibitorsSaveCallback can rebuild the list after a fetch returns
     * different data.
     */
    final void loadExhibitors() {
        loader.fetchAll(new ExhibitorsLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    /**
     * A refresh runs the lighter fetch; a full rebuild follows only if the save callback sees
     * changed data.
     */
    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exhibitors;
    }

    @Override
    protected void loadData() {
        loadExhibitors();
    }
}
