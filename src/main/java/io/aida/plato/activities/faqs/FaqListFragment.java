/*
 * Lists the FAQ entries of one feature. loadData calls loadList, which asks the repository for the
 * FaqData and hands it to FaqListLoadCallback, which builds the adapter. loadContent and refresh
 * start a sync, and its FaqListCallback reloads the list only when a remote result has changed.
 * The package-visible fields adapter, recyclerView and featureContainer are the state those
 * callbacks read and write.
 */
package io.aida.plato.activities.faqs;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FaqData;
import io.aida.plato.data.FaqRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class FaqListFragment extends BaseFragment {


    private FaqRepository repository;
    FaqAdapter adapter;
    RecyclerView recyclerView;
    FaqData featureContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String featureId = getArguments().getString("feature_id");
        // The feature_id argument selects which FAQ set the repository loads and syncs.
        repository = new FaqRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        repository.syncFaqs(new FaqListCallback(this));
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {
    }

    /**
     * Package-visible so FaqListCallback can call it after a sync. Each call creates a fresh load
     * callback.
     */
    final void loadList() {
        repository.loadFaqs(new FaqListLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faqs;
    }

    @Override
    protected void loadData() {
        loadList();
    }

    /**
     * Refresh goes through a sync rather than a local load, so the list changes only if the remote
     * data differs.
     */
    @Override
    public void refresh() {
        loadContent();
    }
}
