/*
 * Shows one poll feature's polls in Drafts and Sent tabs, each a PollsFragment. The feature id
 * arrives in the launching intent's extras, which AdminMenuViewHolder fills from the tapped menu
 * entry. It is read before setupContent so that the fragments built during setup carry it. The tab
 * rebuild follows the same steps as the notifications screen.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.app.R;

public class AdminPollsModalActivity extends ModalActivity {

    private TabLayout tabs;
    private ViewPager pager;

    private String featureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the launching intent has extras; a launch without them fails here.
        featureId = getIntent().getExtras().getString("feature_id");
        setupContent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.admin_list;
    }

    @Override
    protected String getTitleText() {
        return "Polls";
    }

    @Override
    protected void onActionClicked() {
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
        PollsFragment draftsFragment = newFragment(false);
        PollsFragment sentFragment = newFragment(true);
        adapter.addFragment(draftsFragment, "Drafts");
        adapter.addFragment(sentFragment, "Sent");

        // A previous adapter is cleared along with its tabs and views before the new one is
        // attached, so repeated binding does not stack pages.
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
        // Only the Drafts page is refreshed when the tabs are built.
        draftsFragment.refreshIfReady();
    }

    private PollsFragment newFragment(Boolean isPublished) {
        PollsFragment fragment = new PollsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putBoolean("is_published", isPublished);
        // Both tabs share the same feature id; only the published flag differs.
        args.putString("feature_id", featureId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindData() {
        tabs.setBackgroundColor(themeColors.getTabColor());
        tabs.setSelectedTabIndicatorColor(themeColors.getTabTextColor());
    }
}
