/*
 * On a page change, setTabFragment gets the old selectedPosition before it is overwritten, and
 * setTabFeature gets the new one. Every change then runs the analytics, config and push checks,
 * each of which skips work on its own condition.
 */
package io.aida.plato.activities.navigation;

import android.support.v4.view.ViewPager;

import io.aida.plato.assessments.FeatureList;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TopTabsNavigationActivity activity;
    final FeatureList item;

    TabPageChangeListener(final TopTabsNavigationActivity activity, final FeatureList item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        activity.setTabFragment(item, activity.selectedPosition);
        activity.setTabFeature(item, position);
        activity.selectedPosition = position;
        activity.syncAnalytics();
        activity.syncConfig();
        activity.registerForPush();
    }
}
