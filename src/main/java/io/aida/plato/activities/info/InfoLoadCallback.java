/*
 * Applies loaded feature info to InfoFragment. It stores the wrapper, sets the cover and shows
 * each contact button only when its data exists, then rebuilds the tabs and calls runRefresh. When
 * the wrapper holds no feature, the buttons keep their current visibility and the tabs are rebuilt
 * empty.
 */
package io.aida.plato.activities.info;

import android.view.View;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FeatureDetail;
import io.aida.plato.assessments.FeatureDetailWrapper;
import io.aida.plato.data.ResultCallback;
import io.aida.plato.utils.StringUtils;

class InfoLoadCallback extends ResultCallback<FeatureDetailWrapper> {
    final InfoFragment fragment;

    InfoLoadCallback(InfoFragment fragment, BaseFragment f) {
        super(f);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, FeatureDetailWrapper featureDetailWrapper) {
        // Stored first, so setupTabs and the click listeners read the new data.
        fragment.featureData = featureDetailWrapper;
        FeatureDetail featureDetail = featureDetailWrapper.getFeature();
        if(featureDetail != null) {
            fragment.coverImage.setCover(featureDetail.getCoverImage());
            if(StringUtils.isNotEmpty(featureDetail.getEmail())) {
                fragment.emailButton.setVisibility(View.VISIBLE);
            } else {
                fragment.emailButton.setVisibility(View.GONE);
            }
            if(StringUtils.isNotEmpty(featureDetail.getPhone())) {
                fragment.callButton.setVisibility(View.VISIBLE);
            } else {
                fragment.callButton.setVisibility(View.GONE);
            }
            // The map button needs both coordinates, the same check MapClickListener makes before
            // opening the map.
            if(featureDetail.getLatitude() != null && featureDetail.getLongitude() != null) {
                fragment.locationButton.setVisibility(View.VISIBLE);
            } else {
                fragment.locationButton.setVisibility(View.GONE);
            }
            if(StringUtils.isNotEmpty(featureDetail.getWebsite())) {
                fragment.webButton.setVisibility(View.VISIBLE);
            } else {
                fragment.webButton.setVisibility(View.GONE);
            }
        }
        // An IllegalStateException while rebuilding the tabs is logged to Crashlytics instead of
        // propagating, so runRefresh still runs.
        try {
            fragment.setupTabs(fragment.pager);
        } catch(IllegalStateException e) {
            Crashlytics.logException(e);
        }
        fragment.runRefresh();
    }
}
