/*
 * Shows a level's notifications in two tabs, Drafts and Sent, each backed by a
 * NotificationsFragment, and lets the admin compose a new notification. initViews finds the tab
 * strip and pager, setupViews builds the pages, and bindData colours the tabs from the theme. The
 * action button is drawn as a plus icon; it reloads the content and opens SendNotificationActivity
 * for the same level.
 */
package io.aida.plato.activities.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.activities.timeline.SendNotificationActivity;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.app.R;

public class AdminNotificationsModalActivity extends ModalActivity {

    private TabLayout tabs;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.admin_list;
    }

    @Override
    protected String getTitleText() {
        return "Notifications";
    }

    @Override
    protected void onActionClicked() {
        reloadContent();
        Intent intent = new Intent(this, SendNotificationActivity.class);
        new IntentBuilder(intent).put("level", level).apply();
        startActivity(intent);
    }

    @Override
    protected int getOkIconRes() {
        return R.drawable.plus;
    }


    @Override
    public void initViews() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public void setupViews() {
        openAuthorHome();
    }


    private void openAuthorHome() {
        bindTabs(pager);
    }

    private void bindTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Drafts is the unpublished list and Sent the published one, so only Drafts cards get a
        // publish action.
        NotificationsFragment draftsFragment = newFragment(false);
        NotificationsFragment sentFragment = newFragment(true);
        adapter.addFragment(draftsFragment, "Drafts");
        adapter.addFragment(sentFragment, "Sent");

        // When pages were bound before, the old fragments, tabs and adapter are cleared first so a
        // rebind does not leave stale pages. The cast holds because this method is the only place
        // here that sets the pager's adapter.
        if (viewPager.getAdapter() != null) {
            ((TabPagerAdapter) viewPager.getAdapter()).removeAllFragments();
            tabs.removeAllTabs();
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
        }

        viewPager.setAdapter(adapter);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setupWithViewPager(viewPager);

        FontUtils.styleTabs(tabs, getTypeface(), themeColors.getTabTextColor());
        // Only the first tab is asked to refresh here.
        draftsFragment.refreshIfReady();
    }

    /**
     * Each fragment receives the level and its published flag through its arguments bundle, which
     * NotificationsFragment reads in onCreate.
     */
    private NotificationsFragment newFragment(Boolean isPublished) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putBoolean("is_published", isPublished);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindData() {
        tabs.setBackgroundColor(themeColors.getTabColor());
        tabs.setSelectedTabIndicatorColor(themeColors.getTabTextColor());
    }
}
