/*
 * Shows the sections of a single FAQ entry in a RecyclerView. onCreate rebuilds the FeatureTab
 * from the JSON string passed under faq_tab, tagged with the type faq. loadData then builds a
 * TabSectionAdapter over that tab's sections, sets it through the base fragment's wrapAdapter and
 * calls runRefresh. setupList depends on recyclerView already having been found by initViews.
 */
package io.aida.plato.activities.faqs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.info.TabSectionAdapter;
import io.aida.plato.assessments.FeatureTab;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonUtils;

public class FaqFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TabSectionAdapter sectionAdapter;
    private FeatureTab featureTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the faq_tab argument that FaqModalActivity.createContentFragment puts in the
        // bundle.
        featureTab = new FeatureTab(JsonUtils.parseObject(bundle.getString("faq_tab")), "faq");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faq;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadContent() {
    }

    /**
     * Called from loadData. It uses recyclerView from initViews and themeColors from the base
     * class, so it cannot run before the views are initialised.
     */
    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        sectionAdapter = new TabSectionAdapter(getActivity(), featureTab.getSections(), themeColors);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that changes to the adapter's content do not change the
        // list's own size, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(sectionAdapter));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    protected void loadData() {
        setupList();
        runRefresh();
    }
}
