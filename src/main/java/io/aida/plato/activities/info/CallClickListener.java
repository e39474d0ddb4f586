/*
 * Opens the phone dialer with the feature's number when the info screen's call button is tapped.
 * It does nothing when there is no feature or the number is null or empty.
 */
package io.aida.plato.activities.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.assessments.FeatureDetail;

class CallClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    CallClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeatureDetail featureDetail = fragment.featureData.getFeature();
        if(featureDetail != null && featureDetail.getPhone() != null && featureDetail.getPhone().length() > 0) {
            // ACTION_DIAL only fills in the dialer and leaves the call to the user, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + featureDetail.getPhone()));
            fragment.getActivity().startActivity(intent);
        }
    }
}
