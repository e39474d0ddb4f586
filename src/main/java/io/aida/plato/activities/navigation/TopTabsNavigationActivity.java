/*
 * Navigation screen that shows the session's tab features as fragments in a ViewPager, with a
 * TabLayout strip above it. setupPager builds one fragment per feature, removes any previous
 * adapter along with its tabs, links the tabs to the pager and draws custom tab views with the
 * first one selected, then refreshes the first fragment. TabPageChangeListener receives this
 * activity and the item list, and the package-private tab helpers and selectedPosition are
 * available to it. reloadContent either rebuilds in place or starts the navigation activity
 * configured for this level.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.FeatureList;
import io.aida.plato.data.ConfigProvider;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class TopTabsNavigationActivity extends NavigationBaseActivity {
    private ViewPager pager;
    private TabLayout tabLayout;
    private CoverImageView adBanner;
    /**
     * Reset to 0 each time setupPager rebuilds the tabs.
     */
    int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_tabs_navigation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the theme on every resume, then refreshes only the visible tab's fragment; with
        // no tabs there is none.
        int index = pager.getCurrentItem();
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        bindData();
        if (index < adapter.getCount()) {
            adapter.getFragment(index).refreshIfReady();
        }
    }

    @Override
    public void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adBanner = (CoverImageView) findViewById(R.id.ad_banner);
    }

    @Override
    public void setupViews() {
        // The session is replaced with ConfigProvider's current config before the tabs are built.
        session = ConfigProvider.get();
        // An IllegalStateException while building the tabs is sent to Crashlytics instead of
        // crashing, and the ad banner is still updated.
        try {
            showTabs(session);
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
        updateAdBanner();
    }

    private void updateAdBanner() {
        if (!session.getAppData().getCover().isEmpty()) {
            adBanner.setVisibility(View.VISIBLE);
            adBanner.setCover(session.getAppData().getCover());
        } else {
            adBanner.setVisibility(View.GONE);
        }
    }

    private void setupTabs(int selected) {
        FeatureList items = session.getTabItems();
        for (int i = 0; i < items.size(); i++) {
            setTabFragment(items, i);
        }
        // The selected view is drawn only when that index exists; for example, selected 0 with no
        // tabs is skipped.
        if (selected < items.size()) {
            setTabFeature(items, selected);
        }
    }

    final void setTabFeature(FeatureList items, int index) {
        tabLayout.getTabAt(index).setCustomView(null);
        tabLayout.getTabAt(index).setCustomView(FeatureScreenFactory.createSelectedTabView(this, getLayoutInflater(), items.get(index), theme));
    }

    final void setTabFragment(FeatureList items, int index) {
        tabLayout.getTabAt(index).setCustomView(null);
        tabLayout.getTabAt(index).setCustomView(FeatureScreenFactory.createTabView(this, getLayoutInflater(), items.get(index), theme));
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        if (io.aida.plato.AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(theme.getStatusBarColor());
        }
        tabLayout.setBackgroundColor(theme.getBackgroundColor());
        tabLayout.setSelectedTabIndicatorColor(theme.getAccentColor());

        FontUtils.applyTabTypeface(tabLayout, getBodyTypeface(), theme.getAccentColor());
    }

    private void showTabs(AppConfig session) {
        setupPager(session.getTabItems());
    }

    private void setupPager(final FeatureList items) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), items);
        for (FeatureItem each : items) {
            BaseFragment fragment = FeatureScreenFactory.createFragment(this, level, each);
            adapter.addFragment(fragment, "");
        }

        // On a rebuild, the old adapter's fragments, the tabs and the pager's views are removed
        // before the new adapter is attached.
        if (pager.getAdapter() != null) {
            ((TabPagerAdapter) pager.getAdapter()).removeAllFragments();
            tabLayout.removeAllTabs();
            pager.setAdapter(null);
            pager.removeAllViews();
        }

        pager.setAdapter(adapter);

        // Six or more features switch the strip to scrolling; five or fewer use fixed tabs that
        // share the width.
        int tabMode = items.size() > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED;

        tabLayout.setTabMode(tabMode);

        // setupWithViewPager recreates the tabs from the adapter, which is why the custom views
        // are applied afterwards in setupTabs.
        tabLayout.setupWithViewPager(pager);


        setupTabs(0);

        selectedPosition = 0;
        pager.setOnPageChangeListener(new TabPageChangeListener(this, items));


        // Only the first fragment is refreshed here, since tab 0 is the page shown after setup.
        if (adapter.getFragments().size() > 0) {

            ((BaseFragment) adapter.getFragments().get(0)).refreshIfReady();
        }
    }

    @Override
    protected void reloadContent() {
        boolean maintainContext = io.aida.plato.AppConfig.getNavigationActivity(this, level).equals(getClass());
        if (maintainContext) {
            showTabs(session);
            theme.reload();
            bindData();
            updateAdBanner();
            // The pager returns to the first tab after the rebuild, in step with selectedPosition
            // being reset to 0.
            pager.setCurrentItem(0);
        } else {
            // A different configured activity takes over with the same level, and this one
            // finishes.
            Intent intent = new Intent(this, io.aida.plato.AppConfig.getNavigationActivity(this, level));
            new IntentBuilder(intent).put("level", level).build();
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onRefresh() {
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        // Guards against an index past the end of the adapter; for example, an empty tab list
        // gives a count of 0.
        if (pager.getCurrentItem() < adapter.getCount()) {
            adapter.getFragment(pager.getCurrentItem()).refresh();
        }
    }

}
