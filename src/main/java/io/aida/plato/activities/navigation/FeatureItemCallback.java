/*
 * Calls unlockDismiss on the feature item modal for every result, ignoring both the success flag
 * and the returned data.
 */
package io.aida.plato.activities.navigation;

import io.aida.plato.data.ResultListener;

class FeatureItemCallback extends ResultListener<Object> {

    final FeatureItemModalActivity activity;

    FeatureItemCallback(final FeatureItemModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.unlockDismiss();
    }
}
