/*
 * Lists exhibitor categories for one feature. onCreate builds a repository from the feature_id
 * argument and the base fragment's level. loadData calls fetchAll, whose callback builds the list
 * and adapter, while loadContent calls fetch, whose callback only replaces the stored categories
 * and shows a toast. The fields are package-visible so those callbacks can fill them.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ExhibitorCategories;
import io.aida.plato.data.ExhibitorCategoryRepository;
import io.aida.plato.app.R;

public class ExhibitorCategoriesFragment extends BaseFragment {

    RecyclerView list;
    ExhibitorCategoriesAdapter adapter;
    ExhibitorCategoryRepository categoriesLoader;
    ExhibitorCategories categories;
    private View loadingContainer;

    @Override
    public void onCreate(Bundle inst) {
        super.onCreate(inst);
        Bundle bundle = getArguments();
        // feature_id comes from the arguments bundle that ExhibitorCategoriesModalActivity builds.
        String featureId = bundle.getString("feature_id");
        categoriesLoader = new ExhibitorCategoryRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        categoriesLoader.fetch(new CategoriesSaveCallback(this));
    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        // The loading container is hidden at once; nothing in this class shows it again.
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() { }

    @Override
    protected int getLayoutId() {
        // Uses the same exhibitors layout as ExhibitorListFragment, which provides the list id
        // looked up in initViews.
        return R.layout.exhibitors;
    }

    @Override
    protected void loadData() {
        loadCategories();
    }

    protected void loadCategories() {
        categoriesLoader.fetchAll(new CategoriesLoadCallback(this, this));
    }

}
