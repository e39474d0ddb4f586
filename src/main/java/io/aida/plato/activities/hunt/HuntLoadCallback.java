/*
 * Stores a loaded HuntFeature on GreatHuntFragment whether or not the load succeeded. It rebuilds
 * the task tabs only when the feature carries a hunt, and then always calls runRefresh.
 */
package io.aida.plato.activities.hunt;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.HuntFeature;
import io.aida.plato.data.ResultCallback;

class HuntLoadCallback extends ResultCallback<HuntFeature> {
    private final GreatHuntFragment fragment;

    HuntLoadCallback(GreatHuntFragment greatHuntFragment, BaseFragment baseFragment) {
        super(baseFragment);
        fragment = greatHuntFragment;
    }

    @Override
    public void onResult(boolean success, HuntFeature object) {
        fragment.selectedHunt = object;
        if(fragment.selectedHunt.getHunt() != null){
            fragment.setupTabs(fragment.pager);
        }
        fragment.runRefresh();
    }
}
