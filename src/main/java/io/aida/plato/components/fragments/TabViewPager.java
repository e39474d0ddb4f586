/*
 * A ViewPager that keeps many pages alive, reports page changes to a TabPageChangeListener, and
 * accepts only a TabPagerAdapter or null.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TabViewPager extends ViewPager {

    public TabViewPager(Context context) {
        super(context);

        init();

    }

    private void init() {
        // Up to 15 pages on each side of the current one stay created, so switching tabs does not
        // rebuild them.
        setOffscreenPageLimit(15);
        addOnPageChangeListener(new TabPageChangeListener(this));
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if(adapter != null && !(adapter instanceof TabPagerAdapter)) {
            throw new RuntimeException("Tab view pager requires a ViewPagerAdapter");
        }
        super.setAdapter(adapter);

    }
}
