/*
 * Refreshes the tab fragment the pager switches to, if that fragment is ready, so a moderator's
 * tabs reload on each visit. It does nothing when the pager has no adapter or holds no fragment at
 * that position.
 */
package io.aida.plato.activities.h;

import android.support.v4.view.ViewPager;

import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.activities.base.BaseFragment;

class TabPageListener extends ViewPager.SimpleOnPageChangeListener {

    final SocialTabsFragment tabsFragment;

    TabPageListener(SocialTabsFragment tabsFragment) {
        this.tabsFragment = tabsFragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (tabsFragment.viewPager.getAdapter() != null) {
            BaseFragment fragment = ((TabPagerAdapter) tabsFragment.viewPager.getAdapter()).getFragment(position);
            if (fragment != null) {
                fragment.refreshIfReady();
            }
        }
    }
}
