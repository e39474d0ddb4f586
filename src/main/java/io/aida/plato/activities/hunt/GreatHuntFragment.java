/*
 * Shows the selected hunt's tasks as tabs, with one HuntTaskFragment per task. loadData asks
 * GreatHuntRepository to load through HuntLoadCallback, which stores the hunt and rebuilds the
 * tabs when it has one. loadContent and refresh sync through HuntSelectCallback, which loads again
 * only when the synced hunt differs. taskFragments keeps the task fragments in tab order.
 */
package io.aida.plato.activities.hunt;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.HuntFeature;
import io.aida.plato.assessments.HuntTask;
import io.aida.plato.assessments.HuntTaskList;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.GreatHuntRepository;
import io.aida.plato.app.R;

import java.util.ArrayList;
import java.util.List;

public class GreatHuntFragment extends BaseFragment {
    private TabLayout tabLayout;

    ViewPager pager;


    /**
     * Set by HuntLoadCallback and by HuntSelectCallback; both setupTabs and the sync comparison
     * dereference it.
     */
    HuntFeature selectedHunt;
    private GreatHuntRepository repository;
    private String featureId;
    /**
     * Cleared and refilled by setupTabs, with one entry per task in tab order.
     */
    private List<HuntTaskFragment> taskFragments = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        repository = new GreatHuntRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        repository.sync(new HuntSelectCallback(this));
    }

    @Override
    public void initViews() {
        themeColors.setGradientBackground(getView());
        tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.pager);
    }

    @Override
    public void setupViews() {

    }

    final void fetchSelectedHunt() {
        repository.load(new HuntLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        tabLayout.setBackgroundColor(themeColors.getTabColor());
        tabLayout.setSelectedTabIndicatorColor(themeColors.getTabTextColor());
        themeColors.styleTabLayout(tabLayout);
    }

    void setupTabs(ViewPager pager) {
        // Tears down any adapter left by an earlier call: its fragments, tabs and pages are
        // removed and it is detached before the new adapter is built.
        if(pager.getAdapter() != null){
            ((TabPagerAdapter) pager.getAdapter()).removeAllFragments();
            tabLayout.removeAllTabs();
            pager.removeAllViews();
            pager.setAdapter(null);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Needs selectedHunt to carry a non-null hunt; HuntLoadCallback checks this before
        // calling.
        HuntTaskList tasks = selectedHunt.getHunt().getTasks();
        taskFragments.clear();
        for(HuntTask task : tasks){
            HuntTaskFragment taskFragment = new HuntTaskFragment();
            Bundle args = new Bundle();
            args.putParcelable("level", level);
            args.putString("feature_id",featureId);
            args.putString("hunt_task_id",task.getId());
            taskFragment.setArguments(args);
            taskFragments.add(taskFragment);
            // Each tab is titled from the task number, so task number 3 gives Task - 3. The task
            // id reaches the fragment as hunt_task_id.
            adapter.addFragment(taskFragment, String.format("Task - %d",task.getNumber()));
        }

        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.great_hunt;
    }

    @Override
    protected void loadData() {
        fetchSelectedHunt();
    }

}
