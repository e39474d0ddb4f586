/*
 * Hosts the feature's feed tabs in a ViewPager, one SocialFeedFragment per tab, each given the
 * same level and feature id. A user who can moderate gets a pending-approval tab (mode 0) before
 * the approved tab (mode 1), and a visible tab strip whose TabPageListener refreshes each selected
 * page. Anyone else gets only the approved tab, with the strip hidden. loadData rebuilds the tabs
 * and then runs a refresh, and a refresh asks every child fragment to refresh if it is ready.
 */
package io.aida.plato.activities.h;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.aida.plato.assessments.User;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.app.R;

public class SocialTabsFragment extends BaseFragment {

    ViewPager viewPager;
    private TabLayout tabLayout;

    private User tabsConfig;

    private String featureId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.featureId = getArguments().getString("feature_id");
    }

    @Override
    public void initViews() {
        this.tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        this.viewPager = (ViewPager) getView().findViewById(R.id.pager);

        UserSessionManager userSessionManager = new UserSessionManager(
                getActivity(),
                level
        );

        // A null user is treated as not a moderator by both setupViews and populateTabs.
        this.tabsConfig = userSessionManager.getCurrentUser();
    }

    @Override
    public void setupViews() {
        if (tabsConfig != null && tabsConfig.canModerate()) {
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setOnPageChangeListener(new TabPageListener(this));
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData () {
        themeColors.apply(getView());
        tabLayout.setBackgroundColor(
                themeColors.getPrimaryColor()
        );

        tabLayout.setSelectedTabIndicatorColor(
                themeColors.getPrimaryTextColor()
        );
    }

    @Override
    public void loadContent() {

        // The pager has no adapter until populateTabs has run, so a refresh before then does
        // nothing.
        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            for (BaseFragment baseFragment : adapter.getFragments()) {
                baseFragment.refreshIfReady();
            }
        }
    }

    private void setupTabs() {
        this.populateTabs(this.viewPager);
        themeColors.styleTabLayout(this.tabLayout);
    }

    private void populateTabs(ViewPager viewPager) {

        // Detach fragments and unlink here

        if (viewPager.getAdapter() != null) {
            ((TabPagerAdapter) viewPager.getAdapter()).removeAllFragments();
            this.tabLayout.removeAllTabs();
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
        }

        // A new tabs adapter is created to reset the pager

        TabPagerAdapter tabsAdapter = new TabPagerAdapter(getChildFragmentManager());

        if (tabsConfig != null && tabsConfig.canModerate()) {
            Bundle args;
            SocialFeedFragment reviewFragment = new SocialFeedFragment();
            args = new Bundle();
            args.putParcelable("level", level);
            args.putString("feature_id", this.featureId);
            args.putInt("mode", 0);
            reviewFragment.setArguments(args);
            tabsAdapter.addFragment(reviewFragment, strings.get("social.labels.pendingapproval"));
        }

        SocialFeedFragment approvedFragment = new SocialFeedFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", this.featureId);
        args.putInt("mode", 1);
        approvedFragment.setArguments(args);
        tabsAdapter.addFragment(approvedFragment, strings.get("social.labels.approved"));
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Index 0 is the pending tab for moderators and the approved tab for everyone else. It is
        // refreshed directly because the pager's first page does not arrive through
        // onPageSelected.
        if (tabsAdapter.getFragments().size() > 0) {
            ((BaseFragment) tabsAdapter.getFragments().get(0)).refreshIfReady();
        }
    }

    @Override
    public void refresh() {
        this.loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social;
    }

    @Override
    protected void loadData() {
        this.setupTabs();
        this.runRefresh();
    }
}
