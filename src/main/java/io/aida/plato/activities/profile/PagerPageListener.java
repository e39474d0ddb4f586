/*
 * Refreshes the fragment of each newly selected page by indexing the adapter's fragment list with
 * the page position and calling `refreshIfReady`.
 */
package io.aida.plato.activities.profile;

import android.support.v4.view.ViewPager;

import io.aida.plato.activities.base.BaseFragment;

class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {

    final PagerOpenCallback callback;
    final ProfilePagerAdapter adapter;

    PagerPageListener(PagerOpenCallback callback, ProfilePagerAdapter profilePagerAdapter) {
        this.callback = callback;
        this.adapter = profilePagerAdapter;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        BaseFragment fragment = (BaseFragment) this.adapter.getFragments().get(position);
        // A null entry in the fragment list is skipped, so no refresh happens for that page.
        if (fragment != null) {
            fragment.refreshIfReady();
        }
    }
}
