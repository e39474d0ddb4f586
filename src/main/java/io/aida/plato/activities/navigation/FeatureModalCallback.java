/*
 * Calls unlockDismiss on the feature modal for every result, whatever the success flag or data.
 */
package io.aida.plato.activities.navigation;

import io.aida.plato.data.ResultListener;

class FeatureModalCallback extends ResultListener<Object> {

    final FeatureModalActivity activity;

    FeatureModalCallback(final FeatureModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.unlockDismiss();
    }
}
