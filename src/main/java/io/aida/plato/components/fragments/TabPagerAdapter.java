/*
 * Supplies a view pager with fragments and tab titles, which callers register in order through
 * addFragment. Fragments and titles sit in two lists kept in step by index, so position n pairs
 * the nth fragment with the nth title. getItem hands back the stored fragment instance instead of
 * creating one. removeAllFragments detaches every fragment through the fragment manager and then
 * empties both lists.
 */
package io.aida.plato.components.fragments;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.aida.plato.assessments.FeatureList;
import io.aida.plato.activities.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index-aligned with titles; both lists are only added to together and cleared together.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final FeatureList tracker;
    private FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // With no tracker supplied a new FeatureList is made, so tracker is never null.
        this.tracker = new FeatureList();
    }

    public TabPagerAdapter(FragmentManager fragmentManager, FeatureList tracker) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.tracker = tracker;
    }

    public void removeAllFragments() {

        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            // Each fragment is removed in its own transaction; commit schedules it rather than
            // running it at once.
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        fragments.clear();
        titles.clear();
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public List<BaseFragment> getFragments() {
        // Returns the adapter's own list, so changes made by the caller change what the pager
        // shows.
        return fragments;
    }

    // no state is saved for the pages
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position with no added title throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    /**
     * True once at least one fragment has been added and not yet removed by removeAllFragments.
     */
    public boolean hasFragments() {
        return fragments.size() > 0;
    }
}
