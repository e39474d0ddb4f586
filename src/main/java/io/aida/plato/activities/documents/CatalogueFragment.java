/*
 * Shows one feature's document catalogue as a list. onCreate builds a CatalogueLoader from the
 * feature_id argument and the level. loadContent subscribes a CatalogueDataListener, which calls
 * loadCatalogue when remote data changes, and loadData also calls loadCatalogue. Its
 * CatalogueLoadCallback then builds the adapter into recyclerView.
 */
package io.aida.plato.activities.documents;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.data.CatalogueLoader;
import io.aida.plato.utils.views.ListHelper;

public class CatalogueFragment extends BaseFragment {
    RecyclerView recyclerView;
    String featureId;
    DocumentAdapter adapter;
    /**
     * Starts as an empty list rather than null, so the listener's equals check works before the
     * first load.
     */
    AssessmentList catalogueData = new AssessmentList();
    private CatalogueLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // The fragment needs arguments holding feature_id, because getArguments returning null
        // throws here.
        featureId = arguments.getString("feature_id");

        loader = new CatalogueLoader(getActivity(), featureId, level);
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        loader.observe(new CatalogueDataListener(this));
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView)getView().findViewById(R.id.list);
        ListHelper.setup(recyclerView);
    }

    @Override
    public void setupViews() {

    }

    final void loadCatalogue() {
        // The fragment is passed twice: once as the target whose fields the callback fills, once
        // for the ResultCallback superclass.
        loader.load(new CatalogueLoadCallback(this, this));
    }


    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        // Refresh goes back through loadContent, so it registers an observer again instead of
        // calling loadCatalogue directly.
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.catalogues;
    }

    @Override
    protected void loadData() {
        loadCatalogue();
    }
}
