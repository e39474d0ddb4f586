/*
 * Tells the page's fragment when the user moves to its page in a TabViewPager.
 */
package io.aida.plato.components.fragments;

import android.support.v4.view.ViewPager;

import io.aida.plato.activities.base.BaseFragment;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TabViewPager pager;

    TabPageChangeListener(TabViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // The cast requires the pager's adapter to be a TabPagerAdapter; any other adapter throws
        // ClassCastException here.
        BaseFragment fragment = ((TabPagerAdapter) pager.getAdapter()).getFragment(position);
        fragment.onTabSelected();
    }
}
