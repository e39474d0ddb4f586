/*
 * Navigation screen that lists the session's navigation features as rows in a side drawer and
 * shows the chosen one as a fragment. Building the drawer selects row 0 straight away, and each
 * selection posts a FragmentSwitchTask on a short delay. modalCache (keyed by feature id) and
 * currentFragment are package-private state: reloadContent clears both, and selectItem reads the
 * cache to pick the delay. When the navigation activity configured for this level is a different
 * class, reloadContent hands over to it instead of rebuilding here.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.FeatureList;
import io.aida.plato.assessments.NavItem;
import io.aida.plato.data.ConfigProvider;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.components.fragments.NavTabAdapter;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DrawerNavigationActivity extends NavigationBaseActivity {

    private RelativeLayout toolbar;
    private ListView navigationList;
    private TextView titleView;
    private ImageView rightButton;
    private CoverImageView adBanner;

    DrawerLayout drawerLayout;

    RelativeLayout leftDrawer;


    ImageView leftButton;

    /**
     * Accent-tinted icons, loaded in initViews and again in bindData, so a theme reload recolours
     * them.
     */
    Bitmap hamburgerIcon;

    Bitmap leftArrowIcon;
    /**
     * Fragments stored by feature id. A hit shortens the switch delay in selectItem from 300 ms to
     * 100 ms.
     */
    HashMap<String, BaseFragment> modalCache = new HashMap<>();
    /**
     * onResume and onRefresh do nothing while this is null, and reloadContent resets it to null.
     */
    BaseFragment currentFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_navigation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(currentFragment!=null) {
            currentFragment.refreshIfReady();
        }
    }

    @Override
    public void initViews() {
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        leftDrawer = (RelativeLayout)findViewById(R.id.left_drawer);
        navigationList = (ListView) findViewById(R.id.left_navigation);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);
        leftButton = (ImageView)findViewById(R.id.left);
        rightButton = (ImageView)findViewById(R.id.right);
        adBanner = (CoverImageView)findViewById(R.id.ad_banner);


        hamburgerIcon = BitmapUtils.loadBitmap(this, R.drawable.hamburger, theme.getAccentColor());
        leftArrowIcon = BitmapUtils.loadBitmap(this, R.drawable.left_arrow, theme.getAccentColor());

    }

    @Override
    public void setupViews() {
        // The drawer is built from ConfigProvider's config here, while reloadContent later
        // rebuilds it from the session field.
        showNavigation(ConfigProvider.get());
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(new DrawerToggleListener(this));
        drawerLayout.addDrawerListener(new DrawerStateCallback(this));
        updateAdBanner();
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        // The status-bar calls need API 21, so they are gated on sdkVersion at runtime; @TargetApi
        // only covers the lint check.
        if (io.aida.plato.AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(theme.getStatusBarColor());
        }
        hamburgerIcon = BitmapUtils.loadBitmap(this, R.drawable.hamburger, theme.getAccentColor());
        leftArrowIcon = BitmapUtils.loadBitmap(this, R.drawable.left_arrow, theme.getAccentColor());


        drawerLayout.setBackgroundColor(theme.getBackgroundColor());
        navigationList.setBackgroundColor(theme.getBackgroundColor());
        theme.applyToolbarStyle(toolbar, Arrays.asList(titleView));
        leftButton.setImageBitmap(hamburgerIcon);
    }



    @Override
    protected void reloadContent() {
        // The screen is rebuilt in place only when the activity class configured for this level is
        // this class.
        boolean maintainContext = io.aida.plato.AppConfig.getNavigationActivity(this, level).equals(getClass());
        if (maintainContext) {
            // With the cache emptied, the next selectItem finds no entry for any tag, so the 300
            // ms delay applies.
            modalCache.clear();
            currentFragment = null;
            showNavigation(session);
            // The theme is reloaded before bindData, so the colours and re-tinted icons that
            // bindData applies come from the new theme.
            theme.reload();
            bindData();
            updateAdBanner();
        } else {
            // Otherwise the configured activity is started with the same level, and this one
            // finishes so it does not remain behind the new screen.
            Intent intent = new Intent(this, io.aida.plato.AppConfig.getNavigationActivity(this, level));
            new IntentBuilder(intent).put("level", level).build();
            startActivity(intent);
            finish();
        }
    }

    private void updateAdBanner() {
        // An empty cover string hides the banner; any other value is passed to the CoverImageView.
        if (!session.getAppData().getCover().isEmpty()) {
            adBanner.setVisibility(View.VISIBLE);
            adBanner.setCover(session.getAppData().getCover());
        } else {
            adBanner.setVisibility(View.GONE);
        }
    }

    private void showNavigation(AppConfig session) {
        populateDrawer(session.getNavigationItems());
    }

    private void populateDrawer(FeatureList items) {
        ArrayList<NavItem> navItems = new ArrayList<>();
        // One NavItem is built per feature, in list order, so row positions match the FeatureList
        // indices that selectItem and ItemClickListener use.
        for (FeatureItem each : items) {
            Bitmap icon = FeatureScreenFactory.createTabIcon(this,theme, each, false);
            NavItem navItem = new NavItem(icon, each.getTitle());
            navItems.add(navItem);
        }
        NavTabAdapter adapter = new NavTabAdapter(this, R.layout.nav_items_layout, navItems, theme);
        navigationList.setAdapter(adapter);
        // The first item, if any, is selected straight away.
        if (!items.isEmpty()) {
            selectItem(0, items);
        }
        // The click listener is attached after the initial selection, so the automatic choice of
        // row 0 does not go through it.
        navigationList.setOnItemClickListener(new ItemClickListener(this, items));
    }

    /**
     * Switches to the feature at position, updates the checked row and title, and, like a top
     * tab change, runs the analytics upload and config sync (each at most once a minute) and the
     * push registration on every selection.
     */
    final void selectItem(int position, FeatureList navigationItems) {
        FeatureItem feature = navigationItems.get(position);
        String tag = feature.getId();
        // Example: the first visit to a feature whose id is not cached waits 300 ms before the
        // switch task runs, and a cached id waits 100 ms.
        new Handler().postDelayed(new FragmentSwitchTask(this, tag, feature), modalCache.containsKey(tag) ? 100 : 300);
        navigationList.setItemChecked(position, true);
        titleView.setText(feature.getTitle());
        drawerLayout.closeDrawer(leftDrawer);
        syncAnalytics();
        syncConfig();
        registerForPush();
    }


    @Override
    protected void onRefresh() {
        // Only the fragment currently shown is refreshed.
        if(currentFragment!=null) {
            currentFragment.refresh();
        }

    }
}
