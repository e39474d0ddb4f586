/*
 * Observer for the info screen. A remote result that differs from the current feature data and
 * arrives while the view is ready replaces that data and triggers loadInfo; other results are
 * ignored.
 */
package io.aida.plato.activities.info;

import io.aida.plato.assessments.FeatureDetailWrapper;
import io.aida.plato.data.ResultListener;

class InfoDataListener extends ResultListener<FeatureDetailWrapper> {
    final InfoFragment fragment;

    InfoDataListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean remote, FeatureDetailWrapper fetched) {
        if(remote && fragment.isViewReady() && !fragment.featureData.equals(fetched)) {
            fragment.featureData = fetched;
            fragment.loadInfo();
        }
    }
}
