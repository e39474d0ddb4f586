/*
 * Loads and shows one poll feature's polls, published or draft, as a vertical card list. The
 * feature id and published flag come from the arguments and fix the store used for loading.
 * loadData builds the list and starts a refresh. loadContent shows the loading view and requests
 * polls through setPublished; PollsLoadCallback then hides it and rebuilds the adapter when the
 * list changed.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.PollList;
import io.aida.plato.data.PollStore;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.app.R;

public class PollsFragment extends BaseFragment {

    private RecyclerView listView;
    /**
     * Package-visible for PollsLoadCallback. It is assigned in initViews, so loadContent needs
     * initViews to have run.
     */
    View loadingContainer;

    private PollCardAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Starts empty, and the load callback replaces it rather than changing it.
     */
    PollList polls = new PollList();
    private PollStore repository;
    private boolean isPublished;
    private String featureId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing flag means the published list.
        isPublished = args.getBoolean("is_published", true);
        featureId = args.getString("feature_id");
        repository = new PollStore(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        ListHelper.refresh(adapter, layoutManager);
        loadingContainer.setVisibility(View.VISIBLE);
        repository.setPublished(isPublished, new PollsLoadCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_list;
    }


    @Override
    public void initViews() {
        listView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        ListHelper.setup(listView);
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void loadData() {
        setupPollList();
        runRefresh();
    }

    final void setupPollList() {
        layoutManager = new LinearLayoutManager(getActivity());
        // Rebuilt with each new list because the adapter keeps the list it was given.
        adapter = new PollCardAdapter(getActivity(), polls, isPublished, level, featureId, new PollRefreshBridge(this));
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        listView.setAdapter(wrapAdapter(adapter));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }
}
