/*
 * Shows a feature's info page: a cover image, call, email, map and web buttons, and a tab pager
 * with one page per feature tab. onCreate builds an InfoRepository from feature_id and level.
 * loadContent subscribes InfoDataListener, and loadData calls loadInfo. InfoLoadCallback stores
 * featureData, sets the buttons' visibility and rebuilds the tabs through setupTabs. featureData
 * starts as an empty wrapper so the click handlers can read it before any load; getFeature may
 * return null, and each caller here checks for that.
 */
package io.aida.plato.activities.info;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.aida.plato.assessments.FeatureDetail;
import io.aida.plato.assessments.FeatureDetailWrapper;
import io.aida.plato.assessments.FeatureTab;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.InfoRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.BitmapUtils;

public class InfoFragment extends BaseFragment {
    ViewPager pager;
    FeatureDetailWrapper featureData = new FeatureDetailWrapper();
    ImageView callButton;
    CoverImageView coverImage;
    ImageView emailButton;
    ImageView locationButton;
    ImageView webButton;
    private InfoRepository featureLoader;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        final String featureId = arguments.getString("feature_id");
        // feature_id is read from the arguments, which must be present.
        featureLoader = new InfoRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        featureLoader.observe(new InfoDataListener(this));
    }

    @Override
    public void initViews() {
        themeColors.setGradientBackground(getView());
        tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        callButton = (ImageView) getView().findViewById(R.id.call);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover_image);
        emailButton = (ImageView) getView().findViewById(R.id.email);
        locationButton = (ImageView) getView().findViewById(R.id.location);
        webButton = (ImageView) getView().findViewById(R.id.web);
        AppBarHelper.style((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cover is set again on every resume, but only once feature data has loaded.
        FeatureDetail featureDetail = featureData.getFeature();
        if(featureDetail != null) {
            coverImage.setCover(featureDetail.getCoverImage());
        }
    }

    @Override
    public void setupViews() {
        // The listeners read featureData at click time, so they always act on the most recently
        // stored data.
        callButton.setOnClickListener(new CallClickListener(this));
        emailButton.setOnClickListener(new EmailClickListener(this));
        webButton.setOnClickListener(new WebClickListener(this));
        locationButton.setOnClickListener(new MapClickListener(this));
    }

    final void loadInfo() {
        featureLoader.load(new InfoLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        tabLayout.setBackgroundColor(themeColors.getTabColor());
        tabLayout.setSelectedTabIndicatorColor(themeColors.getTabTextColor());
        // The icons are tinted white at run time, so the bitmaps are rebuilt on each bindData.
        callButton.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.phone_black, themeColors.getWhite()));
        emailButton.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.email_black, themeColors.getWhite()));
        locationButton.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.location_black, themeColors.getWhite()));
        webButton.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.web_black, themeColors.getWhite()));
        themeColors.styleTabLayout(tabLayout);
    }

    // Builds one tab page per feature tab, replacing any adapter already on the pager.
    void setupTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        FeatureDetail featureDetail = featureData.getFeature();
        if(featureDetail != null) {
            for (FeatureTab tab : featureDetail.getTabs()) {
                final TabFragment tabFragment = new TabFragment();
                Bundle bundle = new Bundle();
                // Each tab page gets the level, the tab as a string and its owner; TabFragment
                // parses the string back as JSON.
                bundle.putParcelable("level", level);

                bundle.putString("tab", tab.toString());
                bundle.putString("tab_belongs_to", tab.getBelongsTo());
                tabFragment.setArguments(bundle);
                adapter.addFragment(tabFragment, tab.getTitle());
            }
        }
        // The old pager is taken apart before the new adapter goes on: its fragments are removed,
        // tabs and child views cleared and the adapter unset, so a reload leaves no stale pages.
        if(viewPager.getAdapter() != null) {
            ((TabPagerAdapter)viewPager.getAdapter()).removeAllFragments();
            tabLayout.removeAllTabs();
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Styling runs again because the tabs were just recreated.
        themeColors.styleTabLayout(tabLayout);
        // Only the first page is refreshed here, since it is the page shown first; with zero tabs
        // the pager keeps an empty adapter.
        if (adapter.getFragments().size() > 0) {
            ((BaseFragment) adapter.getFragments().get(0)).refreshIfReady();
        }
    }

    @Override
    public void refresh() {
        // Refresh goes back through loadContent, which subscribes a new InfoDataListener.
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info;
    }

    @Override
    protected void loadData() {
        loadInfo();
    }
}
