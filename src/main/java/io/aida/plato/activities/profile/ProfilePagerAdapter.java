/*
 * Supplies the two pages of the profile pager, both created up front in the constructor with the
 * level as their argument: a ProfileStatusFragment at position 0 and a MyCalendarFragment at
 * position 1. getItem returns these same instances rather than creating new ones, and getFragments
 * exposes the list so callers can reach the live pages.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import io.aida.plato.Level;
import io.aida.plato.activities.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    private Level level;
    private List<BaseFragment> fragments;

    public ProfilePagerAdapter(Level level, FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList();
        this.level = level;
        // The order of insertion fixes the page order, so swapping these two calls swaps the two
        // pages.
        fragments.add(createStatusFragment());
        fragments.add(createProfileFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    private BaseFragment createProfileFragment() {
        BaseFragment fragment = new MyCalendarFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    private BaseFragment createStatusFragment() {
        BaseFragment fragment = new ProfileStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
