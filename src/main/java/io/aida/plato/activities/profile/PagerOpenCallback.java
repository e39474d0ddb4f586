/*
 * Runs once login is confirmed after a profile-image tap. It shows the pager overlay and binds a
 * new ProfilePagerAdapter for the fragment's level to the ViewPager and its circle indicator. It
 * then wires the close and page-change listeners. Each call builds a fresh adapter and fresh
 * listeners.
 */
package io.aida.plato.activities.profile;

import android.support.v4.view.ViewPager;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.app.R;
import io.aida.plato.utils.Action;

import me.relex.circleindicator.CircleIndicator;

class PagerOpenCallback implements Action {

    final ProfileClickListener clickHandler;

    PagerOpenCallback(ProfileClickListener clickListener) {
        this.clickHandler = clickListener;
    }

    @Override
    public void run() {
        this.showPager();
    }

    private void showPager() {
        clickHandler.fragment.pagerView.setVisibility(View.VISIBLE);
        clickHandler.fragment.closePagerIcon.setVisibility(View.VISIBLE);
        clickHandler.fragment.mask.setVisibility(View.VISIBLE);

        ViewPager viewPager = (
                ViewPager) clickHandler.fragment.pagerView.findViewById(R.id.profile_pager);
        CircleIndicator indicator = (CircleIndicator)
                clickHandler.fragment.pagerView.findViewById(R.id.indicator);

        ProfilePagerAdapter pagerAdapter =
                new ProfilePagerAdapter(clickHandler.fragment.level,
                        clickHandler.fragment.getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        // The views are raised in this order, so the close icon, raised last, sits above the pager
        // and indicator and stays clickable.
        clickHandler.fragment.pagerContainer.bringToFront();
        viewPager.bringToFront();
        indicator.bringToFront();
        clickHandler.fragment.closePagerIcon.bringToFront();

        clickHandler.fragment.closePagerIcon.setOnClickListener(new PagerCloseListener(this));

        // The first page is refreshed here directly, because the page listener set below reacts
        // only to later selections. The size check skips this when the adapter has no fragments.
        if (pagerAdapter.getFragments().size() > 0) {
            BaseFragment fragment = (BaseFragment) pagerAdapter.getFragments().get(0);
            fragment.refreshIfReady();
        }

        viewPager.setOnPageChangeListener(new PagerPageListener(this, pagerAdapter));
    }
}
