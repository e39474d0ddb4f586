package io.aida.plato.components.fragments;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.al;
import android.support.v4.app.ay;

import io.aida.plato.models.Tracker;
import io.aida.plato.activities.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds pages as BaseFragments with a title per page, kept in two lists that must stay the same
 * length and order.
 */
public class TabPagerAdapter extends ay {

    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final Tracker tracker;
    private al fragmentManager;

    /**
     * Without a Tracker argument, a new Tracker is created for this adapter.
     */
    public TabPagerAdapter(al fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.tracker = new Tracker();
    }

    public TabPagerAdapter(al fragmentManager, Tracker tracker) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.tracker = tracker;
    }

    /**
     * Every fragment is passed to the fragment manager before the list is emptied. Clearing first
     * would leave nothing to pass.
     */
    public void removeAll() {

        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            fragmentManager.a().a(fragment).a();
        }
        fragments.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the added fragments.
     */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment a(int i) {
        return getFragment(i);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    /**
     * The fragment and its title are appended together, so index i in both lists refers to the
     * same page.
     */
    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the internal list itself. Changes made by a caller change the adapter's pages.
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    // no state is saved for the pages
    @Override
    public Parcelable a() {
        return null;
    }

    /**
     * Title lookup relies on titles staying index-aligned with fragments.
     */
    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }

    /**
     * True once at least one fragment has been added and not yet removed by removeAll.
     */
    public boolean hasFragments() {
        return fragments.size() > 0;
    }
}
