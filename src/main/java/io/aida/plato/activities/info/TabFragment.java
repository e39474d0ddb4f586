/*
 * One page of the info tab pager. onCreate rebuilds a FeatureTab from the JSON string and owner in
 * its arguments. loadData lists the tab's sections vertically through TabSectionAdapter and then
 * calls runRefresh.
 */
package io.aida.plato.activities.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FeatureTab;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonUtils;

public class TabFragment extends BaseFragment {
    private RecyclerView sectionList;
    private FeatureTab tab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the tab and tab_belongs_to arguments are required; InfoFragment.setupTabs supplies
        // them for each page.
        tab = new FeatureTab(JsonUtils.parse(getArguments().getString("tab")), getArguments().getString("tab_belongs_to"));
    }

    @Override
    public void initViews() {
        sectionList =  (RecyclerView)getView().findViewById(R.id.sections);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void bindData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment;
    }

    @Override
    protected void loadData() {
        setupSectionList();
        runRefresh();
    }

    protected void setupSectionList() {
        sectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is set on each loadData, built from the sections parsed in onCreate.
        sectionList.setAdapter(new TabSectionAdapter(getActivity(), tab.getSections(), themeColors));
    }
}
