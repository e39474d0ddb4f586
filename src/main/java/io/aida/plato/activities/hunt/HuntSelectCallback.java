/*
 * Handles a hunt sync for GreatHuntFragment. When the sync succeeded, the view is ready and the
 * result differs from selectedHunt, it stores the result and starts a full load.
 */
package io.aida.plato.activities.hunt;

import io.aida.plato.assessments.HuntFeature;
import io.aida.plato.data.ResultListener;

class HuntSelectCallback extends ResultListener<HuntFeature> {

    private final GreatHuntFragment fragment;

    HuntSelectCallback(GreatHuntFragment greatHuntFragment) {
        fragment = greatHuntFragment;
    }

    @Override
    public void onResult(boolean success, HuntFeature object) {
        if (success && fragment.isViewReady() && !fragment.selectedHunt.equals(object)) {
            fragment.selectedHunt = object;
            fragment.fetchSelectedHunt();
        }
    }
}
