/*
 * Shows the fragment for one feature in the drawer activity's content frame, reusing a fragment
 * cached under the tag when there is one. The activity's modalCache map and currentFragment field
 * are shared state: the task updates both, then refreshes whichever fragment it made current.
 */
package io.aida.plato.activities.navigation;

import android.support.v4.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.app.R;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.components.fragments.FeatureScreenFactory;

class FragmentSwitchTask implements Runnable {

    final DrawerNavigationActivity activity;
    final String tag;
    final FeatureItem item;

    FragmentSwitchTask(final DrawerNavigationActivity activity, final String tag, final FeatureItem item) {
        this.activity = activity;
        this.tag = tag;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            if (activity.modalCache.containsKey(tag)) {

                activity.currentFragment = activity.modalCache.get(tag);
                final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

                // Every cached fragment is hidden, including the target, and the target is then
                // shown in the same transaction, so only it stays visible.
                for (final BaseFragment fragment : activity.modalCache.values()) {
                    transaction.hide(fragment);
                }

                transaction.show(activity.currentFragment).commit();
            } else {
                // On a cache miss the new fragment is stored under the tag before it is added, so
                // the next switch to this tag takes the reuse branch.
                activity.currentFragment = FeatureScreenFactory.createFragment(activity, activity.level, item);
                activity.modalCache.put(tag, activity.currentFragment);
                activity.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, activity.currentFragment).commit();
            }

            activity.currentFragment.refreshIfReady();
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }

}
