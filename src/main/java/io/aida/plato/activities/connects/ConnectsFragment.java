/*
 * Shows connect groups as scrollable tabs, with one UsersFragment for each group whose info id is
 * not blank, plus a search bar and a list that starts hidden. onCreate builds a ConnectRepository
 * from the feature id and the inherited level. loadData asks that repository to load through a
 * ProfileInitCallback. loadContent refreshes the visible tab and then syncs through a
 * ProfileUpdateCallback. setupTabs reads the group field, so group must be assigned before it
 * runs, and the adapter that setupTabs creates is what lets reloadUserList proceed.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ConnectGroup;
import io.aida.plato.assessments.UserGroup;
import io.aida.plato.assessments.UserGroupList;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.ConnectRepository;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.app.R;

public class ConnectsFragment extends BaseFragment {
    TabLayout tabLayout;

    ViewPager pager;

    RecyclerView list;

    /**
     * Holds the groups shown as tabs; setupTabs dereferences it directly, so setupTabs cannot run
     * while it is still unassigned.
     */
    ConnectGroup group;
    UserListAdapter usersAdapter;
    /**
     * The adapter built by the latest setupTabs call. It is replaced even when the group list
     * turns out to be null, and reloadUserList does nothing while it is still null.
     */
    private TabPagerAdapter adapter;

    String featureId;

    private ConnectRepository repository;
    /**
     * Built in setupViews and reports to a UserSearchListener bound to this fragment.
     */
    private SearchBar refreshHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        repository = new ConnectRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        //refresh the currently selected tab fragment
        int position = pager.getCurrentItem();
        // Reads the adapter from the pager rather than from the field, so only an adapter already
        // attached to the pager is refreshed. hasFragments keeps getFragment(position) from
        // running on an empty adapter.
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        if(adapter != null && adapter.hasFragments()){
            BaseFragment fragment = adapter.getFragment(position);
            fragment.refreshIfReady();
        }

        //reload the group data
        repository.sync(new ProfileUpdateCallback(this));
    }

    @Override
    public void initViews() {
        themeColors.setGradientBackground(getView());
        tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        list = (RecyclerView) getView().findViewById(R.id.list);
        ListHelper.setupList(list);
        AppBarHelper.setup((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void setupViews() {
        list.setVisibility(View.GONE);
        refreshHelper = new SearchBar();
        refreshHelper.setup(getActivity(), getView(), themeColors, new UserSearchListener(this));
    }

    /**
     * Runs UserListLoader on a background AsyncJob and passes the result to UserListCallback when
     * it finishes. It is skipped until setupTabs has created an adapter.
     */
    final void reloadUserList() {
        if(adapter != null){
            new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>()
            .doInBackground(new UserListLoader(this))
            .doWhenFinished(new UserListCallback(this))
            .create().start();
        }
    }

    @Override
    protected void loadData() {
        loadGroupData();
    }

    final void loadGroupData() {
        repository.load(new ProfileInitCallback(this, this));
    }

    @Override
    public void bindData() {
        tabLayout.setBackgroundColor(themeColors.getTabColor());
        tabLayout.setSelectedTabIndicatorColor(themeColors.getTabTextColor());
    }


    /**
     * Rebuilds the pager from group.getGroups(). A group with a blank info id gets no tab, so
     * three groups with one blank id give two tabs. Any previously attached adapter has its
     * fragments, tabs and pages removed and is detached before the new adapter is set. The first
     * tab is then refreshed explicitly, and a null group list leaves the pager untouched.
     */
    void setupTabs(ViewPager pager){
        adapter = new TabPagerAdapter(getChildFragmentManager());
        UserGroupList groups = group.getGroups();
        if(groups != null){
            for(UserGroup groupInfo : groups.getGroups()){
                if(StringUtils.isNotBlank(groupInfo.getInfo().getId())){
                    adapter.addFragment(createGroupFragment(groupInfo), groupInfo.getTitle());
                }
            }
            if(pager.getAdapter() != null){
                ((TabPagerAdapter) pager.getAdapter()).removeAllFragments();
                tabLayout.removeAllTabs();
                pager.setAdapter(null);
                pager.removeAllViews();
            }
            pager.setAdapter(adapter);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setupWithViewPager(pager);
            themeColors.styleTabLayout(tabLayout);
            if(adapter.getFragments().size() > 0){
                ((BaseFragment) adapter.getFragments().get(0)).refreshIfReady();
            }
        }
    }

    /**
     * Packs the inherited level, the feature id and the group's toString form into the arguments;
     * UsersFragment parses that string back into a UserGroup with JsonUtils.
     */
    private UsersFragment createGroupFragment(UserGroup groupInfo) {
        UsersFragment fragment = new UsersFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureId);
        args.putString("group", groupInfo.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // Refreshing repeats loadContent: the current tab is refreshed first, then the repository
        // syncs.
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.users_connect;
    }


}
